/*
 * One app-wide holder for toasts, so a new message cancels the one still on screen instead of
 * waiting behind it.
 */
package com.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一的Toast, 新的提示替换正在显示的提示
 */
public class ToastManager {
    private static ToastManager sInstance;
    private final Context mContext;
    private Toast mToast;

    private ToastManager(Context context) {
        // Holding the application context keeps the singleton from holding on to whichever
        // activity asked first.
        mContext = context.getApplicationContext();
    }

    public static synchronized ToastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastManager(context);
        }
        return sInstance;
    }

    public void showText(int resId) {
        showText(mContext.getString(resId));
    }

    public void showText(String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
