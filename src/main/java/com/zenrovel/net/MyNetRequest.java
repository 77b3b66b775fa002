/*
 * Builds requests that carry the device and app details sent with each endpoint call.
 */
package com.zenrovel.net;

import android.content.Context;

import com.base.utils.DeviceUtil;
import com.base.utils.Utils;
import com.talsatro.NetRequest;

public class MyNetRequest extends NetRequest {

	/**
	 * Adds IMEI, os, osver, dm, ver and c here, before any caller adds its own parameters.
	 */
	public MyNetRequest(Context c){
		addHttpParam("IMEI", DeviceUtil.getDeviceId(c) );
		addHttpParam("os", "android");
		addHttpParam("osver", DeviceUtil.getOsVersion() );
		addHttpParam("dm", DeviceUtil.getModelName());		//设备型号
		addHttpParam("ver", DeviceUtil.getVersionCode(c)+"");		//版本号
		addHttpParam("c", Utils.getChannelCode(c));
	}
}
