/*
 * Static helpers shared across screens, most of them wrapping a single platform call. Only
 * openNewNotice works with shared state: it consumes App.mJPushData, which PushReceiver fills when
 * a push notification is opened, so each opened push leads to one notice screen.
 */
package com.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenrovel.App;
import com.zenrovel.CheckVersionService;
import com.zenrovel.axqwy.R;
import com.zenrovel.ui.notice.NoticeInfoAct;

import java.util.Calendar;
import java.util.List;

public class Utils {

    /**
     * 渠道号, 取自 manifest 的 meta-data CHANNEL
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data at all, metaData is null and the resulting exception is caught,
            // giving ""; with meta-data but no CHANNEL key, getString returns null.
            return info.metaData.getString("CHANNEL");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化时间, 如 2026-12-16 17:22
     */
    public static String stringTime(Calendar calendar, long time) {
        calendar.setTimeInMillis(time);
        // %tF prints the date as year-month-day and %<tR reuses the same calendar argument for a
        // 24-hour hour:minute.
        return String.format("%tF %<tR", calendar);
    }

    public static void hiddenInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 应用是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list counts as not being in the foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(context.getPackageName())
                        && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通知各界面刷新提示图标
     */
    public static void notifyWarnIcon(Context context) {
        context.sendBroadcast(new Intent(context.getString(R.string.action_warn_icon)));
    }

    /**
     * 后台检测新版本
     */
    public static void check(Context context) {
        context.startService(new Intent(context, CheckVersionService.class));
    }

    /**
     * 由url得到缓存文件名
     */
    public static String getFileNameFromUrlFormat(String url, String format) {
        // The extension follows the hex MD5 of the URL, so one URL always maps to the same
        // 32-character name.
        return MD5.createPassword(url) + "." + format;
    }

    /**
     * 打开推送过来的通知, 只打开一次
     */
    public static void openNewNotice(Activity activity) {
        if (App.mJPushData != null) {
            Intent i = new Intent(activity, NoticeInfoAct.class);
            i.putExtra(NoticeInfoAct.EXTRA_NOTICE_ID, App.mJPushData.msgID);
            // Cleared before the activity starts, so a later call from this or any other screen
            // does not open the same notice again.
            App.mJPushData = null;
            activity.startActivity(i);
        }
    }
}
