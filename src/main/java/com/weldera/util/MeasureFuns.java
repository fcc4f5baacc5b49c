/*
 * Turns screen-point coordinates into measurements: line length, angle, polygon area, parallel
 * gaps, perpendicular distance, circle area and a two-layer volume. Lengths are divided by rate
 * and areas by rate squared, then formatted as text, with two decimals for "mm" and whole numbers
 * for "um". MeasureTValue builds on MeasureTXYFun and MeasureLineFun, and MeasureCircleValue
 * builds on MeasureCircleFun. The class keeps no state between calls.
 */
package com.weldera.util;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MeasureFuns {
	 /** 
	   * 测量长度
	   * */  
	public String MeasureLineFun(float x1,float y1,float x2,float y2,float rate,String unit){
		DecimalFormat df = null;
		if(unit.equals("mm")){
			 df = new DecimalFormat( "#0.00");
		}
		else if(unit.equals("um")){
			df = new DecimalFormat("#");
		}
		 // Euclidean distance: for example, (0,0) to (3,4) with rate 2 gives 5/2, shown as "2.50"
		 // in mm.
		 float line_float = (float) Math.sqrt(Math.pow(Math.abs(x1-x2), 2) + Math.pow(Math.abs(y1-y2),2));
		return df.format(line_float/rate);
	}
	
	/** 
	   * 测量角度
	   * */  
	public String MeasureAngleFun(float [] XY,String unit){
		DecimalFormat df = null;
		if(unit.equals("mm")){
			 df = new DecimalFormat( "#0.00");
		}
		else if(unit.equals("um")){
			df = new DecimalFormat("#");
		}
    	   // XY holds three points, and the law of cosines gives the angle at the middle point
    	   // (XY[2],XY[3]); for example, (1,0),(0,0),(0,1) gives 90 degrees, and rate is not
    	   // applied.
    	   double x_2 = Math.sqrt(Math.pow((XY[0] - XY[2]), 2) + Math.pow((XY[1] - XY[3]), 2));
    	   double y_2  = Math.sqrt(Math.pow((XY[2] - XY[4]), 2) + Math.pow((XY[3] - XY[5]), 2));
    	   double z_2= Math.sqrt(Math.pow((XY[4] - XY[0]), 2)+ Math.pow((XY[5] - XY[1]), 2)); 
    		
    	   double Z = Math.acos((x_2 * x_2 + y_2 * y_2 - z_2 * z_2)/(2 * x_2 * y_2));
    	   double Z_deg = Math.toDegrees(Z);
		 return df.format(Z_deg);
	}
/**
 * 测量面积
 */
	public String MeasureAreaFun(ArrayList<float []> array_area, int dot_num, float rate,String unit){
		DecimalFormat df = null;
		if(unit.equals("mm")){
			 df = new DecimalFormat( "#0.00");
		}
		else if(unit.equals("um")){
			df = new DecimalFormat("#");
		}
		  // Shoelace formula over the first dot_num points: the loop adds consecutive pairs and
		  // the line after it closes the polygon from the last point to the first; for example,
		  // the square (0,0),(2,0),(2,2),(0,2) sums to 4.
		  float sum=0f;
		  for(int i=0;i<dot_num-1;i++){
		      sum += 0.5*(array_area.get(i)[0]*array_area.get(i+1)[1] - array_area.get(i+1)[0]*array_area.get(i)[1]); 
		  }
		  System.out.println("dot_numdot_num==="+dot_num);
		  sum += 0.5*(array_area.get(dot_num-1)[0]*array_area.get(0)[1] - array_area.get(0)[0]*array_area.get(dot_num-1)[1]); 
		  // abs makes clockwise and counterclockwise point order give the same area.
		  return df.format(Math.abs(sum/(rate*rate)));
	}
	/**
	 * 测量平行
	 */
	public ArrayList<String> MeasureParrallelFun(ArrayList<Float> array_parrallel, float rate, String unit){
		DecimalFormat df = null;
		if(unit.equals("mm")){
			 df = new DecimalFormat( "#0.00");
		}
		else if(unit.equals("um")){
			df = new DecimalFormat("#");
		}
		  ArrayList<String> result_XY = new ArrayList<String>();
		  // Reads four values, two x positions then two y positions, and returns [x gap, y gap].
		  float delta_x = Math.abs(array_parrallel.get(0)-array_parrallel.get(1))/rate; //for um
		  float delta_y = Math.abs(array_parrallel.get(2)-array_parrallel.get(3))/rate;
		  result_XY.add(df.format(delta_x));
		  result_XY.add(df.format(delta_y));
		  return result_XY;
	}
	public float[] MeasureTXYFun(float [] T_XY){
		float [] r_XY = new float[6];
		// k0 is the slope of the line through P0 (T_XY[0],T_XY[1]) and P1; r_XY[0..1] becomes the
		// foot of the perpendicular from P2 (T_XY[4],T_XY[5]) onto it. For example, P0(0,0),
		// P1(2,2), P2(2,0) gives the foot (1,1).
		float k0 = (T_XY[1] - T_XY[3])/(T_XY[0] - T_XY[2]);
		float temp_m = T_XY[3]- T_XY[2]*k0 + k0*k0*T_XY[5] + T_XY[4]*k0;
		r_XY[1] = temp_m/(1+k0*k0);
		r_XY[0] = (T_XY[2]*k0 - T_XY[3]+ r_XY[1])/k0;
		//end point
		if(0 != k0){
			temp_m = T_XY[5]- T_XY[4]*k0 + k0*k0*T_XY[1] + T_XY[0]*k0;
			r_XY[3] = temp_m/(1+k0*k0);
			r_XY[2] = (T_XY[4]*k0 - T_XY[5]+ r_XY[3])/k0;
		
			temp_m = T_XY[5]- T_XY[4]*k0 + k0*k0*T_XY[3] + T_XY[2]*k0;
			r_XY[5] = temp_m/(1+k0*k0);
			r_XY[4] = (T_XY[4]*k0 - T_XY[5]+ r_XY[5])/k0;
		}	
		return r_XY;
	}
	public String MeasureTValue(float[] T_XY,float rate,String unit){
		String t_value_str; 
		  // A vertical P0P1 line is checked first, which leaves |T_XY[0]-T_XY[4]|. A horizontal
		  // line leaves |T_XY[1]-T_XY[5]|. Otherwise the distance runs from P2 to its
		  // perpendicular foot.
		  if(T_XY[0] == T_XY[2]){
				 t_value_str = MeasureLineFun(T_XY[0],T_XY[5],T_XY[4],T_XY[5],rate,unit);
			}
			else if(T_XY[1] == T_XY[3]){
				t_value_str = MeasureLineFun(T_XY[4],T_XY[1],T_XY[4],T_XY[5],rate,unit);
			}
			else{
				float [] temp_XY = MeasureTXYFun(T_XY);
				t_value_str = MeasureLineFun(T_XY[4],T_XY[5],temp_XY[0],temp_XY[1],rate,unit);
			}
		return t_value_str;
	}
	public float [] MeasureCircleFun(float [] T_XY){
		float [] circle_para = new float[3];
		// Circumcenter of three points, returned as [cx, cy, radius]. For example,
		// (1,0),(0,1),(-1,0) gives mat3 8, mat1 0 and mat2 0, so the center is (0,0) with radius
		// 1. For collinear points mat3 is 0.
		float mat1 = (T_XY[2]*T_XY[2]+T_XY[3]*T_XY[3]-(T_XY[0]*T_XY[0]+T_XY[1]*T_XY[1]))*(2*(T_XY[5]-T_XY[1]))-
				(T_XY[4]*T_XY[4]+T_XY[5]*T_XY[5]-(T_XY[0]*T_XY[0]+T_XY[1]*T_XY[1]))*(2*(T_XY[3]-T_XY[1]));
		float mat2 = 2*(T_XY[2]-T_XY[0])*(T_XY[4]*T_XY[4]+T_XY[5]*T_XY[5]-(T_XY[0]*T_XY[0]+T_XY[1]*T_XY[1]))-
				2*(T_XY[4]-T_XY[0])*(T_XY[2]*T_XY[2]+T_XY[3]*T_XY[3]-(T_XY[0]*T_XY[0]+T_XY[1]*T_XY[1]));
		float mat3 = 4*((T_XY[2]-T_XY[0])*(T_XY[5]-T_XY[1])-(T_XY[4]-T_XY[0])*(T_XY[3]-T_XY[1]));
		
		circle_para[0] = mat1/mat3;
		circle_para[1] = mat2/mat3;
		circle_para[2] = (float) Math.sqrt((T_XY[0]-circle_para[0])*(T_XY[0]-circle_para[0])+(T_XY[1]-circle_para[1])*(T_XY[1]-circle_para[1])); 
		return circle_para;
	}
	public String MeasureCircleValue(float [] T_XY, float rate, String unit){
		  DecimalFormat df = new DecimalFormat( "#0.00");
		  // Circle area π(r/rate)², always shown with two decimals: radius 2 with rate 1 gives
		  // "12.57".
		  double circle_result = Math.PI*(Math.pow(Double.parseDouble(String.valueOf(MeasureCircleFun(T_XY)[2]))/rate, 2));
		  return df.format(circle_result);
	}
	public String MeasureVolumeFun(String up_v_value, String down_v_value, int up_z_value, int down_z_value,String unit){
		DecimalFormat df = new DecimalFormat( "#0.00");
		// Both strings must parse with Float.parseFloat, or a NumberFormatException is thrown.
		double up_value = Float.parseFloat(up_v_value);
		double down_value = Float.parseFloat(down_v_value);
		double up_z_value_float;
		double down_z_value_float;
		
		if(unit.equals("mm")){
			up_z_value_float = up_z_value/1000.0;
			down_z_value_float = down_z_value/1000.0;
		}
		else{
			up_z_value_float = up_z_value;
			down_z_value_float = down_z_value;
		}
		// The mean of the two areas times the height gap: "4" and "2" with z 1000 and 3000 in mm
		// gives 6 × 2 / 2 = "6.00".
		double volume_result = (up_value+down_value)*(Math.abs(down_z_value_float - up_z_value_float))/2.0;
		return df.format(volume_result);
	}
	
	/** 
	   * 求三点确定的圆的圆心
	   * @return  midxy[0]:圆心横坐标
	   * 			midxy[1]：圆心纵坐标
	   *参数:   XY：三个点的坐标 x1,y1,x2,y2,x3,y3
	   *
	   * */  
	public float[] getCircleMidXY(float [] XY){
		float [] midxy = new float[2];
		// Perpendicular bisectors of P0P1 and P1P2 give a·x+b·y=c and d·x+e·y=f, solved by
		// Cramer's rule; the divisor is 0 for collinear points.
		float a= 2*(XY[2]-XY[0]);   //x1,y1,x2,y2,x3,y3
		float b= 2*(XY[3]-XY[1]);
		float c= XY[2]*XY[2]+XY[3]*XY[3]-XY[0]*XY[0]-XY[1]*XY[1];
		float d= 2*(XY[4]-XY[2]);
		float e= 2*(XY[5]-XY[3]);
		float f= XY[4]*XY[4]+XY[5]*XY[5]-XY[2]*XY[2]-XY[3]*XY[3];
		midxy[0] = (b*f-e*c)/(b*d-e*a);
		midxy[1] = (d*c-a*f)/(b*d-e*a);
		
		return midxy;
	}

	
	/** 
	   * 返回N个点中心点
	   * 参数:   XY：各点的坐标，每项为 {x, y}
	   *
	   * */  
	public float[] getAreaMidXY(ArrayList<float []> XY){
		float [] midxy = new float[2];
		// float sums keep the fractions. Example: x 1.5 and 2.5 give 2. An empty list gives NaN.
		float sumX =0;
		float sumY =0;
		for(int i=0;i<XY.size();i++){
			sumX += XY.get(i)[0];
			sumY += XY.get(i)[1];
		}
		midxy[0] = sumX/XY.size();
		midxy[1] = sumY/XY.size();
		
		return  midxy;	 
		
	}

}
