/*
 * Keeps the log level in a SharedPreferences file under the key "logs" and mirrors it in the
 * static LOG_LEVEL; init loads the stored value (or the given default) into the static field, and
 * setShare writes both.
 */
package com.alvanex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * share the log level with SharedPreferences
 * 
 */
public class LogShare {
	private static final String FILE_NAME = "share_logs";
	/**
	 * Stays "VERBOSE" until init or setShare replaces it.
	 */
	public static String LOG_LEVEL = "VERBOSE";

	private static String getShare(Context context, String initLevel) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		return sp.getString("logs", initLevel);
	}

	public static String getShare(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		// Falls back to the current static value when nothing has been stored yet.
		return sp.getString("logs", LOG_LEVEL);
	}

	public static void setShare(Context context, String level) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("logs", level);
		// commit writes synchronously, so the stored value is saved before the static field
		// changes.
		edit.commit();
		LOG_LEVEL = level;
	}

	/**
	 * 
	 * @param context
	 * @param initLevel
	 *            level used when none has been stored yet
	 */
	public static void init(Context context, String initLevel) {
		LOG_LEVEL = getShare(context, initLevel);
	}

}
