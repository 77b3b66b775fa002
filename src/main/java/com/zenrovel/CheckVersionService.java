/*
 * Background service that runs one version check when it is created and then stops itself. It
 * starts the request through RestNetCallHelper with itself as the callback. With no network,
 * onNetNoStart stops it at once. Otherwise onNetEnd stops it and, on success, stores whether an
 * update exists, opens VersionAct when App.isActive is set, and refreshes the warning icon.
 */
package com.zenrovel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.base.utils.Utils;
import com.talsatro.NetCallBack;
import com.talsatro.NetResponse;
import com.talsatro.RestSyncTask;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.db.AppShare;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.net.data.VersionData;
import com.zenrovel.ui.VersionAct;

/**
 * 检测更新
 */
public class CheckVersionService extends Service implements NetCallBack {

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public void onCreate() {
        // If starting the request throws, no callback will ever stop the service, so it stops
        // itself here.
        try {
            checkVersion();
        } catch (Exception e) {
            this.stopSelf();
            e.printStackTrace();
        }
        super.onCreate();
    }

    // 检测版本
    private void checkVersion() {
        // The two false arguments mean the check shows no progress dialog and no no-network toast.
        RestNetCallHelper.callNet(this,
                MyNetApiConfig.checkVersion,
                MyNetRequestConfig.checkVersion(this),
                "checkVersion",
                this,
                false,
                false);
    }


    @Override
    public void onNetNoStart(String taskId) {
        this.stopSelf();
    }

    @Override
    public void onNetStart(String taskId) {
    }

    @Override
    public void onNetEnd(String taskId, int type, NetResponse data) {
        // The service stops on every result type, and only TYPE_SUCCESS goes on to read the body.
        this.stopSelf();
        // 1: 请求成功
        if (type == RestSyncTask.TYPE_SUCCESS) {
            VersionData versionData = (VersionData) data.body;
            if (versionData.isUpdate == 1) {
                AppShare.setNewVersion(getBaseContext(), true);
                if (App.isActive) {
                    Intent in = new Intent(getBaseContext(), VersionAct.class);
                    in.putExtra("VersionData", versionData);
                    // NEW_TASK is required to start an activity from a Service context. CLEAR_TOP
                    // with SINGLE_TOP reuses an existing VersionAct instead of stacking another
                    // one.
                    in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getBaseContext().startActivity(in);
                }
            } else {
                AppShare.setNewVersion(getBaseContext(), false);
            }
            // This runs after either branch, so the icon reflects the flag that was just written.
            Utils.notifyWarnIcon(getBaseContext());
        }
    }


}
