/*
 * A received notification sets the new-notice flag and broadcasts to screens. An opened
 * notification stores its extra in App.mJPushData for Utils.openNewNotice and then starts the
 * app's launch activity.
 */
package com.zenrovel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.base.utils.Utils;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.net.data.JPushData;

/**
 * 接收推送: 收到通知时记下有新通知并通知各界面, 打开通知时记下该通知并打开应用
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            AccountShare.setNewNotice(context, true);
            context.sendBroadcast(new Intent(context.getString(R.string.action_receive_notice)));
            Utils.notifyWarnIcon(context);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            try {
                // An unreadable extra is only logged and the app still opens; App.mJPushData keeps
                // whatever it held before.
                App.mJPushData = JPushData.parseJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            } catch (Exception e) {
                Log.w("devtag", "unreadable push extra", e);
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // A receiver's context has no activity task, so NEW_TASK is needed to start an
            // activity from it.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
