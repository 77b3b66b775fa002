/*
 * Describes each server endpoint the app calls as a MyNetApi object: its address, how its response
 * body becomes a data object, which string resource names it in errors and, for some, which
 * bundled file MockData reads for an offline reply. Each public static field is an anonymous
 * MyNetApi whose getPath joins the shared ServerAddr with an action name, so all endpoints here
 * follow that one base. The request parameters for each endpoint are built by the method of the
 * same name in MyNetRequestConfig.
 */
package com.zenrovel.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talsatro.base.MockData;
import com.talsatro.base.MyNetApi;
import com.zenrovel.axqwy.R;
import com.zenrovel.net.data.Account;
import com.zenrovel.net.data.Notice;
import com.zenrovel.net.data.VersionData;

import java.util.ArrayList;

import org.json.JSONException;

@SuppressLint("NewApi")
public class MyNetApiConfig {
	
	/**
	 * Public and not final: getPath reads it on each call, so assigning a new base here redirects
	 * every endpoint below for later calls.
	 */
	public static String ServerAddr = "https://203.0.113.10:8043/axq";
	
	//登录
	public static MyNetApi login = new MyNetApi() {
		
		@Override
		public String getPath() {
			return ServerAddr + "/login.action";
		}
		
		@Override
		public Account parseBody(String body) throws JSONException {
			return Account.parseJson(body);
		}
		
		@Override
		public String mockData(Context c) {
			return MockData.getMock(c, "login.txt");
		}

		@Override
		public int getErrorString() {
			return R.string.net_login;
		}
	};
	
	//获取公告消息列表
	public static MyNetApi getNoticeList = new MyNetApi() {
		
		@Override
		public String getPath() {
			return ServerAddr + "/getNoticeList.action";
		}
		
		@Override
		public ArrayList<Notice> parseBody(String body) throws JSONException {
			return Notice.parseArrayJson(body);
		}
		
		@Override
		public int getErrorString() {
			return R.string.net_get_notice_list;
		}
		
		@Override
		public String mockData(Context c) {
			return MockData.getMock(c, "getNoticeList.txt");
		}
	};
	
	//获取单个公告消息
	public static MyNetApi getNotice = new MyNetApi() {
		
		@Override
		public String getPath() {
			return ServerAddr + "/getNotice.action";
		}
		
		@Override
		public Notice parseBody(String body) throws JSONException {
			return Notice.parseJson(body);
		}
		
		@Override
		public int getErrorString() {
			return R.string.net_get_notice;
		}
		
		@Override
		public String mockData(Context c) {
			return MockData.getMock(c, "getNotice.txt");
		}
	};
	
	//发布物业公告
	public static MyNetApi releaseNotice = new MyNetApi() {
		
		@Override
		public String getPath() {
			return ServerAddr + "/releaseNotice.action";
		}
		
		@Override
		public Object parseBody(String body) throws JSONException {
			return null;
		}
		
		@Override
		public int getErrorString() {
			return R.string.net_release_notice;
		}
	};
	
	//检测版本更新
	public static MyNetApi checkVersion = new MyNetApi() {
		
		@Override
		public String getPath() {
			return ServerAddr + "/checkVersion.action";
		}
		
		@Override
		public VersionData parseBody(String body) throws JSONException {
			return VersionData.parseJson(body);
		}
		
		@Override
		public String mockData(Context c) {
			return MockData.getMock(c, "checkVersion.txt");
		}

		@Override
		public int getErrorString() {
			return R.string.net_check_version;
		}
	};
	
	//登出
	public static MyNetApi logout = new MyNetApi() {
		
		@Override
		public String getPath() {
			return ServerAddr + "/logout.action";
		}
		
		@Override
		public Object parseBody(String body) throws JSONException {
			return null;
		}
		
		@Override
		public int getErrorString() {
			return R.string.net_log_out;
		}
	};
}
