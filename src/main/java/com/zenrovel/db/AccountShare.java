/*
 * Keeps the signed-in account's session details (token, account, cell and property name/ID pairs)
 * and a pending-push-notice flag in the private SharedPreferences file "account". Every method
 * reopens that file by name, so no state is held in the class itself and calls need no particular
 * order. Setters write through an editor and commit at once, so a later getter in the same process
 * reads the new value. String getters return null for any key never written or removed by clear.
 */
package com.zenrovel.db;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountShare {
	private static final String FILE_NAME = "account";

	/**
	 * Key names inside the "account" file; renaming one makes values saved under the old name
	 * unreachable. new_notice is the only key stored as a boolean, the rest hold strings.
	 */
	private class Keys {

		private static final String TOKEN = "token";
		private static final String CELL_NAME = "cell_name";
		private static final String CELL_ID = "cell_id";

		private static final String PROPERTY_NAME = "property_name";
		private static final String PROPERTY_ID = "property_id";
		private static final String ACCOUNT = "account";
		
		// 推送消息
		private static final String new_notice = "new_notice";

	}

	public static void setToken(Context context, String token) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(Keys.TOKEN, token);
		// commit() writes synchronously and returns whether it succeeded; that result is dropped
		// here, so a failed write goes unnoticed by callers.
		editor.commit();
	}

	/**
	 * Name and ID go through one editor and one commit, so both are stored together rather than
	 * leaving a new name beside an old ID.
	 */
	public static void setCell(Context context, String cellName, String cellID) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(Keys.CELL_NAME, cellName);
		editor.putString(Keys.CELL_ID, cellID);
		editor.commit();
	}

	public static void setProperty(Context context, String propertyName,
			String propertyID) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(Keys.PROPERTY_NAME, propertyName);
		editor.putString(Keys.PROPERTY_ID, propertyID);
		editor.commit();
	}

	public static void setAccount(Context context, String acc) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(Keys.ACCOUNT, acc);
		editor.commit();
	}

	public static String getPropertyName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		// Null here means no property was saved, or clear ran since; callers must handle that
		// case.
		return prefs.getString(Keys.PROPERTY_NAME, null);
	}

	public static String getPropertyID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getString(Keys.PROPERTY_ID, null);
	}

	public static String getCellName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getString(Keys.CELL_NAME, null);
	}

	public static String getCellID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getString(Keys.CELL_ID, null);
	}

	public static String getToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getString(Keys.TOKEN, null);
	}

	public static String getAccount(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getString(Keys.ACCOUNT, null);
	}

	/**
	 * 设置是否有新消息
	 */
	public static void setNewNotice(Context context, boolean newNews) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(Keys.new_notice, newNews);
		editor.commit();
	}

	/**
	 * 判断是否有推送的消息
	 */
	public static boolean isNewNotice(Context context) {
		// Reads false when the flag was never set, so a fresh install or a cleared file reports no
		// new notice.
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return prefs.getBoolean(Keys.new_notice, false);
	}

	/**
	 * Removes every key in the "account" file, including the new_notice flag, not only the login
	 * fields; keys in the separate "app" file are untouched.
	 */
	public static void clear(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
}
