/*
 * Logs whether the OpenCV library loaded, through a BaseLoaderCallback built in the constructor
 * and exposed as the public field mLoaderCallback.
 */
package com.weldera.model.callback;

import android.content.Context;
import android.util.Log;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

public class OpenCv_callback {
	Context context;

	public  BaseLoaderCallback mLoaderCallback;

	public OpenCv_callback(Context context) {
		this.context = context;
		mLoaderCallback = new BaseLoaderCallback(context) {
			@Override
			public void onManagerConnected(int status) {
				switch (status) {
				case LoaderCallbackInterface.SUCCESS:
				{
					Log.v("ContentValues", "加载opencv成功");
				} 
				break;
				default:
				{
					Log.v("ContentValues", "加载opencv失败");
					// For any status other than SUCCESS, the base class's default handling runs
					// after the failure is logged.
					super.onManagerConnected(status);
				} 
				break;
				}
			}

		};
	}
}
