/*
 * Shows a web page in the web view inherited from AbsWebAct, taking the address and title from
 * intent extras. The page can ask for a follow-up page through toNewPage, which starts a fresh
 * instance and finishes this one, so a chain of pages keeps a single screen on the back stack. A
 * broadcast with the close action from resources finishes the screen; the receiver is registered
 * in init and released in onDestroy.
 */
package com.zenrovel.ui.yan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.zenrovel.axqwy.R;
import com.zenrovel.net.WebUrl;
import com.zenrovel.ui.abs.AbsWebAct;

import org.json.JSONException;
import org.json.JSONObject;

public class WebNextAct extends AbsWebAct {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /**
     * Finishes this screen when the close broadcast arrives; it is kept in a field so that
     * onDestroy can unregister the same instance.
     */
    private BroadcastReceiver nextWebReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            WebNextAct.this.finish();
        }
    };

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        webview.clearHistory();
        webview.loadUrl(url);
        setTitleText(title);
        registerReceiver(nextWebReceiver, new IntentFilter(getString(R.string.action_close_next_web_act)));
    }

    @Override
    protected int getTitleBarType() {
        return FLAG_ALL;
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws, for example if init did
            // not run, so the failure is logged and destruction still continues.
            unregisterReceiver(nextWebReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void toNewPage(String data) {
        try {
            // Expects a JSON object with string "title" and "url"; "url" is a path appended to
            // WebUrl.NET_EFER.
            JSONObject j = new JSONObject(data);
            String title = (String) j.get("title");
            String url = (String) j.get("url");
            Intent i = new Intent(this, WebNextAct.class);
            i.putExtra(EXTRA_URL, WebUrl.NET_EFER + url);
            i.putExtra(EXTRA_TITLE, title);
            startActivity(i);
            // Finishing right after the start replaces this page instead of stacking on it; a
            // missing key or bad JSON skips the whole step and leaves this page open.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
