/*
 * Shows no layout of its own: it passes the VersionData extra to UpdateManager and finishes when
 * the manager reports its dialogs closed. With the extra present, no server query is made; without
 * it, the manager asks the server first.
 */
package com.zenrovel.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenrovel.net.data.VersionData;
import com.zenrovel.update.UpdateManager;

/**
 * 发现新版本时由 CheckVersionService 打开: 显示更新对话框, 对话框关闭后结束
 */
public class VersionAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionData versionData = getIntent().getParcelableExtra("VersionData");
        UpdateManager updateManager = new UpdateManager(this, versionData);
        updateManager.setOnCloseListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        updateManager.checkUpdateInfo();
    }
}
