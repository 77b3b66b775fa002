/*
 * More menu screen. It shows the stored account and cell names, and routes taps to the update
 * check, the agreement and about pages, or the logout prompt of the hosting MainAct. A receiver
 * registered in init for the action_warn_icon broadcast, together with onResume, shows or hides
 * the new-version badge according to AppShare.isNewVersion. The receiver is unregistered in
 * onDestroy.
 */
package com.zenrovel.ui.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.db.AppShare;
import com.zenrovel.ui.MainAct;
import com.zenrovel.ui.abs.AbsBaseAct;
import com.zenrovel.update.UpdateManager;

public class MoreAct extends AbsBaseAct implements View.OnClickListener {


    TextView account_name, cell_name;
    private View warnVersion;

    private BroadcastReceiver warnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshWarn();
        }
    };

    /**
     * The badge is VISIBLE when AppShare reports a new version and otherwise INVISIBLE, which
     * hides it but keeps its space in the layout.
     */
    private void refreshWarn() {
        if (AppShare.isNewVersion(this)) {
            warnVersion.setVisibility(View.VISIBLE);
        } else {
            warnVersion.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.act_more;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("更多");
        // The action string comes from resources, so senders must broadcast the same
        // action_warn_icon value for the badge to refresh while this screen is alive.
        registerReceiver(warnReceiver, new IntentFilter(
                getString(R.string.action_warn_icon)));
    }

    @Override
    protected void initView() {
        findViewById(R.id.check).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.xieyi).setOnClickListener(this);
        findViewById(R.id.quit).setOnClickListener(this);

        account_name = (TextView) findViewById(R.id.account_name);
        cell_name = (TextView) findViewById(R.id.cell_name);
        String accountName = AccountShare.getAccount(this);
        String cellName = AccountShare.getCellName(this);
        account_name.setText(accountName);
        cell_name.setText(cellName);

        warnVersion = findViewById(R.id.warnVersion);

    }

    @Override
    protected void onResume() {
        refreshWarn();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // call is guarded and super.onDestroy still runs.
        try {
            unregisterReceiver(warnReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    protected int getTitleBarType() {
        return FLAG_TXT;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quit:
                // The parent activity must be a MainAct, or this cast throws ClassCastException.
                MainAct a = (MainAct) getParent();
                a.showlogout();
                break;
            case R.id.check:
                UpdateManager updateManager = new UpdateManager(MoreAct.this,
                        null);
                updateManager.checkUpdateInfo();
                break;
            case R.id.xieyi:
                Intent i = new Intent(this, XieyiAct.class);
                startActivity(i);
                break;
            case R.id.about:
                Intent i2 = new Intent(this, AboutAct.class);
                startActivity(i2);
                break;
            default:
                break;
        }

    }
}
