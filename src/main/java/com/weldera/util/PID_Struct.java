/*
 * Incremental PID controller. Each Calc_Pid call adds a correction to var_control, which carries
 * over between calls and is clamped to 0–3000. LastError and integral also persist, so one
 * instance must receive successive samples in order.
 */
package com.weldera.util;

public class PID_Struct {
	private double setValue = 0;
	private double actValue = 0;
	private double LastError = 0;
	private double PreError = 0;
	private double Error = 0;
	private double KP = 0.1;
	private double KI = 0;
	private double KD = 0.2;
	private double var_control = 0;
	private double integral =0;//积分值

	public double getValue() {
		return setValue;
	}
	public void SetValue(double setvalue){
		this.setValue = setvalue;
	}

	public double getProportion() {
		return KP;
	}
	
	public void SetProportion(double proportion){
		this.KP = proportion;
	}
	
	public double getIntegral() {
		return KI;
	}
	
	public void SetIntergral(double intergral){
		this.KI= intergral;
	}
	public void SetDerivative(double deri){
		this.KD= deri;
	}
	
     /** 
      * PID计算
      * @return 返回控制量（限制在0-3000）
      * 参数：setvalue 给定值
      * 			  actValue 测量值
      * */  
    public double Calc_Pid(double setvalue,double  actValue){
    	int index=1;
    	setValue =setvalue;
    	Error = setValue - actValue;
    	// Integral separation: the integral grows and KI applies only while |error| ≤ 100.
    	if (Math.abs(Error) > 100) {    						//Integral separation process 
    		index = 0;
    		}
    		else {
    		index = 1;
    		integral += Error;
    		}
    	if (Math.abs(Error) >= 3){
    	  var_control += KP * Error + index * KI * integral + KD * (Error - LastError);
    	}
    	 if (var_control < 0)
    		 var_control = 0;
    	    else if (var_control > 3000)
    	      var_control = 3000;
         // Each call overwrites KP and KD for the next call, replacing values from SetProportion
         // or SetDerivative.
         if(Math.abs(Error-LastError)>20){
        	 KP=0.01;
        	 KD=0.02;
         }
         else{
        	 KP=0.2;
        	 KD=0.4;
         }
    	 LastError = Error;
    	return var_control;
    }
}
