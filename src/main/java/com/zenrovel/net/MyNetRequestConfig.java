/*
 * Builds the parameter set for each endpoint in MyNetApiConfig, one static method per endpoint of
 * the same name. Each starts from a MyNetRequest, so the device parameters are added first, then
 * the call's own values.
 */
package com.zenrovel.net;

import android.content.Context;

import com.base.utils.MD5;
import com.talsatro.NetRequest;

public class MyNetRequestConfig {

	//登录
	public static NetRequest login(Context c,String account,String password){
		NetRequest request = new MyNetRequest(c);
		// Only the value from MD5.createPassword goes into the request, not the password as typed.
		String newPass = MD5.createPassword(password);
		request.addHttpParam("account", account);
		request.addHttpParam("password", newPass);
		return request;
	}
	
	//获取公告消息列表
	public static NetRequest getNoticeList(Context c, String token, String page, String count){
		NetRequest request = new MyNetRequest(c);
		request.addHttpParam("token", token);
		request.addHttpParam("page", page);
		request.addHttpParam("count", count);
		return request;
	}
	
	//获取单个公告消息
	public static NetRequest getNotice(Context c, String token, String noticeID){
		NetRequest request = new MyNetRequest(c);
		request.addHttpParam("token", token);
		request.addHttpParam("noticeID", noticeID);
		return request;
	}
	
	//发布物业公告
	public static NetRequest releaseNotice(Context c,String token,String noticeTilte,String noticeContent,int noticeMode){
		NetRequest request = new MyNetRequest(c);
		request.addHttpParam("token", token);
		request.addHttpParam("noticeTilte", noticeTilte);
		request.addHttpParam("noticeContent", noticeContent);
		// The int is sent as its decimal text, so a mode of 2 becomes "2".
		request.addHttpParam("noticeMode", noticeMode+"");
		return request;
	}
	
	//检测最新版本
	public static NetRequest checkVersion(Context c){
		// No extra parameters: the request holds only the device fields, including ver.
		NetRequest request = new MyNetRequest(c);
		return request;
	}
	
	//登出
	public static NetRequest logout(Context c,String token){
		NetRequest request = new MyNetRequest(c);
		request.addHttpParam("token", token);
		return request;
	}
}
