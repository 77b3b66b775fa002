/*
 * Keeps app-level flags that are kept apart from any signed-in account: first launch, a saved
 * version code, whether a newer version exists, and whether a notice call is pending on app
 * activation. All values live in the SharedPreferences file "app", distinct from the "account"
 * file, so clearing account data leaves them intact. Each method opens the file afresh and setters
 * commit synchronously.
 */
package com.zenrovel.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.utils.DeviceUtil;

public class AppShare {

	/**
	 * The stored key strings, not these constant names, identify the data on disk;
	 * isAppActiveCallNotice is stored under "app_activite_call_notice" exactly, so editing that
	 * string loses existing values.
	 */
	private class Keys {
		private static final String first_start = "first_start";
		private static final String version_code = "version_code";
		private static final String new_version = "new_version";
		private static final String isAppActiveCallNotice = "app_activite_call_notice";
	}

	private static final String FILE_NAME = "app";

	/** 是否有新版本 */
	public static boolean isNewVersion(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getBoolean(Keys.new_version, false);
	}

	/** 设置是否有新版本 */
	public static void setNewVersion(Context context, boolean new_version) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(Keys.new_version, new_version);
		editor.commit();
	}

	/**
	 * Defaults to true, so it stays true on every launch until setFirst(context, false) has been
	 * stored.
	 */
	public static boolean isFirst(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getBoolean(Keys.first_start, true);
	}

	public static void setFirst(Context context, boolean isfirst) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(Keys.first_start, isfirst);
		editor.commit();
	}

	public static void saveVersion(Context context, int version) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(Keys.version_code, version);
		editor.commit();
	}

	public static int getVersion(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		// With no saved value this falls back to DeviceUtil.getVersionCode, so before any
		// saveVersion call the result equals whatever that method reports for the running app.
		return prefs.getInt(Keys.version_code,
				DeviceUtil.getVersionCode(context));
	}
	
	public static void setAppActiveCallNotice(Context context, boolean isCall) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(Keys.isAppActiveCallNotice, isCall);
		editor.commit();
	}

	public static boolean isAppActiveCallNotice(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		// Defaults to false when nothing has been stored.
		return prefs.getBoolean(Keys.isAppActiveCallNotice, false);
	}
}
