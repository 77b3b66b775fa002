/*
 * Application entry point. On startup it registers the device with JPush, using a device-ID alias
 * and tags built from the stored property ID and account. It then initializes logging, records the
 * installed version code and listens for screen-off broadcasts. The static isActive flag set by
 * that receiver is read by CheckVersionService to decide whether to open VersionAct.
 */
package com.zenrovel;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.base.utils.DeviceUtil;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.db.AppShare;
import com.zenrovel.net.data.JPushData;
import com.alvanex.LogShare;
import com.alvanex.LogTag;
import com.alvanex.RsLogger;

import java.util.LinkedHashSet;
import java.util.Set;

public class App extends Application implements TagAliasCallback {
    public static boolean isActive = false;
    public static JPushData mJPushData = null;

    @Override
    public void onCreate() {
        // JPush setup is wrapped so that a failure there is only printed, and logging, version
        // bookkeeping and receiver registration still run.
        try {
            JPushInterface.init(this);
            JPushInterface.setDebugMode(false);
            JPushInterface.resumePush(this);
            startPush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogShare.init(this, getString(R.string.loglevel));
        RsLogger.getLogger().error(LogTag.INIT, "init");
        checkVersion();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
        super.onCreate();
    }

    /**
     * Compares the stored version code with the installed one, and a newVersion of -1 skips both
     * writes. For example, stored 5 and installed 6 clears the new-version flag before 6 is saved,
     * while equal codes only re-save the value.
     */
    private void checkVersion() {
        int oldVersion = AppShare.getVersion(this);
        int newVersion = DeviceUtil.getVersionCode(this);
        Log.d("devtag", "oldVersion:" + oldVersion + ",newVersion:" + newVersion);
        if (newVersion != -1) {
            if (oldVersion < newVersion) {
                AppShare.setNewVersion(this, false);
            }
            AppShare.saveVersion(this, newVersion);
        }
    }

    @Override
    public void onTerminate() {
        // The call is guarded because unregisterReceiver throws if the receiver is not registered,
        // and the exception would otherwise skip super.onTerminate.
        try {
            unregisterReceiver(screenOffReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onTerminate();
    }

    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Only screen-off sets the flag, and this class never sets it back to false, so it
                // stays true for the rest of the process once the screen has turned off.
                isActive = true;
            }

        }
    };

    // 开启推送
    public void startPush() {
        // LinkedHashSet keeps the tags in insertion order, and a null property ID or account just
        // leaves that tag out. For example, property "12" and account "a1" give the tags wyid_12
        // and wyzh_a1.
        Set<String> tags = new LinkedHashSet<String>();
        // 添加物业ID
        String propertyID = AccountShare.getPropertyID(this);
        if (propertyID != null) {
            tags.add("wyid_" + propertyID);
        }
        // 添加登录帐号
        String account = AccountShare.getAccount(this);
        if (account != null) {
            tags.add("wyzh_" + account);
        }

        String alias = DeviceUtil.getDeviceId(this);
        JPushInterface.setAliasAndTags(this, alias, tags, this);
    }

    // 停止推送
    public void stopPush() {
        Set<String> tags = new LinkedHashSet<String>();
        // Sends an empty alias and an empty tag set with this as the callback, so the result is
        // logged by gotResult in the same way as startPush.
        String alias = "";
        JPushInterface.setAliasAndTags(this, alias, tags, this);

    }

    @Override
    public void gotResult(int status, String alias, Set<String> tags) {
        String logs;
        // Status 0 is logged as success, and any other value is logged with its code, alias and
        // tags.
        switch (status) {
            case 0:
                logs = "Set tag and alias success, alias = " + alias + "; tags = " + tags;
                break;
            default:
                logs = "Failed with errorCode = " + status + ' ' + alias + "; tags = " + tags;
                break;
        }
        Log.d("devtag", logs);
    }
}
