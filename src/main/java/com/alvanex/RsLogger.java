package com.alvanex;

import android.util.Log;

import java.util.Arrays;

/**
 * Writes log lines through android.util.Log when their level is at or above the one in
 * LogShare.LOG_LEVEL.
 */
public class RsLogger {
	private static final RsLogger LOGGER = new RsLogger();

	public static RsLogger getLogger() {
		return LOGGER;
	}

	public void error(LogTag tag, String msg) {
		log(Log.ERROR, tag, msg);
	}

	/** LogSettingAct.LOG_LEVEL lists the levels in Log's order, from Log.VERBOSE up. */
	private void log(int priority, LogTag tag, String msg) {
		int wanted = Arrays.asList(LogSettingAct.LOG_LEVEL).indexOf(LogShare.LOG_LEVEL);
		if (priority - Log.VERBOSE >= wanted) {
			Log.println(priority, tag.name(), msg);
		}
	}
}
