/*
 * Builds full web page addresses under one fixed base, some with a query string. baseParam gathers
 * the shared device and token values, each getter adds its own, and mapToString turns the map into
 * the query part.
 */
package com.zenrovel.net;

import android.content.Context;

import com.base.utils.DeviceUtil;
import com.zenrovel.db.AccountShare;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebUrl {

	private static final String NET_URL = "https://203.0.113.10:8043";
	
	public static final String NET_EFER = NET_URL;

	private static Map<String, String> baseParam(Context c) {
		// A LinkedHashMap keeps insertion order, so the query lists IMEI, os, osver, ver, token,
		// then any value a getter adds.
		Map<String, String> httpParams = new LinkedHashMap<String, String>();
		httpParams.put("IMEI", DeviceUtil.getDeviceId(c));
		httpParams.put("os", "android");
		httpParams.put("osver", DeviceUtil.getOsVersion());
		httpParams.put("ver", DeviceUtil.getVersionCode(c) + "");
		httpParams.put("token", AccountShare.getToken(c));
		return httpParams;
	}

	private static String mapToString(Map<String, String> params) {
		StringBuilder buf = new StringBuilder("");
		int k = 0;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Null values are skipped, so a null token drops out of the query. Example: IMEI=a,
			// token=null, code=x y gives ?IMEI=a&code=x+y; if every value is null the result is
			// empty.
			if (value != null) {
				if (k == 0) {
					buf.append("?");
				}
				if (k++ > 0) {
					buf.append("&");
				}
				buf.append(key + "=" + URLEncoder.encode(value));
			}
		}
		return buf.toString();
	}

	public static final String getVerifyUrl(Context c, String code) {
		String url = NET_URL + "/server/order/verify.action";
		Map<String, String> httpParams = baseParam(c);
		httpParams.put("code", code);
		return url + mapToString(httpParams);
	}

	// 服务协议
	public static final String getXieyiUrl() {
		return NET_URL + "/xieyi.html";
	}

	public static String getFwUrl(Context c) {
		String url = NET_URL + "/html/wuye.html";
		Map<String, String> httpParams = baseParam(c);
		httpParams.put("type", "1");
		return url + mapToString(httpParams);
	}
	
	public static String getIntroduceUrl(){
		return NET_URL + "/introduce.html";
	}
}
