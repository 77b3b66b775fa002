/*
 * Team member screen that animates the fixed keywords array in a KeywordsFlow view. A Runnable on
 * the main Handler clears the view, feeds it all nine names, shows them and schedules itself again
 * 700 ms later. onResume starts this loop, and onPause and onDestroy remove it, so it runs only
 * while the screen is in front.
 */
package com.zenrovel.ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zenrovel.axqwy.R;
import com.zenrovel.ui.abs.AbsBaseAct;
import com.zenrovel.views.KeywordsFlow;

public class SearchFlyAct extends AbsBaseAct implements View.OnClickListener {
    private Thread mMyThread;

    public static final String[] keywords = {"成员一", "成员二", "成员三", "成员四",
            "成员五", "成员六", "成员七", "成员八", "成员九"};

    private KeywordsFlow keywordsFlow;

    @Override
    protected int getContentView() {
        return R.layout.act_custom_serch_fly_main;
    }

    @Override
    public void initView() {
        keywordsFlow = (KeywordsFlow) findViewById(R.id.frameLayout_texts);
        keywordsFlow.setDuration(1500);
        keywordsFlow.setOnItemClickListener(this);
    }

    @Override
    protected int getTitleBarType() {
        return 3;
    }

    Handler handler = new Handler();
    /**
     * Reposting itself at the end of each run keeps the cycle going until removeCallbacks is
     * called. Each onResume posts it again after onPause has removed it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            keywordsFlow.rubKeywords();
            feedKeywordsFlow(keywordsFlow, keywords);
            keywordsFlow.go2Show(2);
            handler.postDelayed(this, 700);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(runnable, 700);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("产品团队");
    }

    private static void feedKeywordsFlow(KeywordsFlow keywordsFlow,
                                         String[] arr) {
        for (int i = 0; i < arr.length; i++) {
            keywordsFlow.feedKeyword(arr[i]);
        }
    }

    @Override
    public void onClick(View v) {
    }

}
