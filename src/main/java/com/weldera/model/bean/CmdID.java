package com.weldera.model.bean;

/**
 * Command codes are instance fields, not static, so callers read them through a CmdID object.
 * Codes 0x0F to 0x13, 0x19 to 0x1E and others between groups are unassigned.
 */
public class CmdID {
	public int IOCTL_LED = 0x01;	//LED灯
	public int IOCTL_FAN = 0x02;	//风扇
	public int IOCTL_SNAPSHOT = 0x03;	//拍照
	public int IOCTL_TOUCH= 0x04;	//接触到物体
	public int IOCTL_MOTOR_P_LONG =0x05;	//前长
	public int IOCTL_MOTOR_P_SHORT =0x06;	//前短
	public int IOCTL_MOTOR_N_LONG =0x07;	//后长
	public int IOCTL_MOTOR_N_SHORT =0x08;	//后短
	public int IOCTL_MOTOR_STOP =0x09;		//电机停止
	public int IOCTL_SPACE =0x0A;
	public int IOCTL_BLUEGAIN =0x0B;	//蓝光图
	public int IOCTL_REDGAIN =0x0C;
	public int IOCTL_EXPOSURE =0x0D;
	public int IOCTL_DEEPTH =0x0E;		//景深图

	public int IOCTL_PARA_SERIAL =0x14;
	public int IOCTL_PARA_SERIAL_WRITABLE =0x15;	//写入序列号
	public int IOCTL_PARA_PRODUCTION_DATE =0x16;
	public int IOCTL_PARA_PRODUCTION_DATE_WRITABLE =0x17;	//设置生产日期
	public int IOCTL_PARA_VALID_DATE =0x18;	//获取使用有效日期

	//机内参数01
	public int IOCTL_PARA_REDGAIN0 =0x1F;	//获取机内参数上红光白平衡偏移值
	public int IOCTL_PARA_BLUEGAIN0 =0x20;	//获取机内参数上蓝光白平衡偏移值
	public int IOCTL_PARA_EXPOSURE7 =0x21;	//获取机内参数上暗境快门时间(毫秒)
	public int IOCTL_PARA_EXPOSURE8 =0x22;	//获取机内参数上明晰快门时间(毫秒)

	//用户可调参数01
	public int IOCTL_PARA_EXPOSURE0 =0x28;//获取机内参数中快门曝光值(微秒)
	public int IOCTL_PARA_EXPOSURE1 =0x29;//获取机内参数中红光曝光值(微秒)
	public int IOCTL_PARA_EXPOSURE2 =0x2A;//获取机内参数中蓝光曝光值(微秒)
	public int IOCTL_PARA_EXPOSURE3 =0x2B;//获取机内参数中红白平衡值
	public int IOCTL_PARA_EXPOSURE4 =0x2C;//获取机内参数中蓝白平衡值

	//机内参数02
	public int IOCTL_PARA_LEN_CAL_X1 =0x32;//获取机内参数5上增益(00-09)
	public int IOCTL_PARA_EXPOSURE6 =0x33;//获取机内参数5下增益(10-19)
	public int IOCTL_PARA_EXPOSURE5 =0x34;//获取机内参数5中上增益(20-49)
	public int IOCTL_PARA_LEN_CAL_X2 =0x35;//获取机内参数5中下增益(50-99)
	public int IOCTL_PARA_LEN_CAL_X20 =0x36;//获取机内参数20(毫米)镜头中心强化标校值
	public int IOCTL_PARA_LEN_CAL_X50 =0x37;//获取机内参数50(毫米)镜头中心强化标校值

	//用户可调参数02
	public int IOCTL_PARA_SPACE =0x51;//取机内参数镜头目标间距值(90-400mm)
	/**
	 * These four reuse codes already held by fields above (0x21, 0x22, 0x34, 0x35), so a code
	 * alone does not tell these fields apart.
	 */
	public int IOCTL_PARA_REDGAIN1 =0x21;//获取机内参数下红光白平衡偏移值
	public int IOCTL_PARA_BLUEGAIN1 =0x22;//获取机内参数下蓝光白平衡偏移值
	public int IOCTL_PARA_LEN_CAL_X4 =0x34;//获取机内参数5下增益(00-09)
	public int IOCTL_PARA_LEN_CAL_X10 =0x35;//获取机内参数10(毫米)镜头中心强化标校值
}
