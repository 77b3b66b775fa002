package com.zenrovel.ui.abs;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenrovel.axqwy.R;

/**
 * Host of tab screens: each tab is an activity started through the LocalActivityManager, and its
 * window is shown in the given container. Like AbsBaseAct, it finishes on the logout broadcast.
 */
public abstract class AbsBaseActGroup extends ActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentView());
		initView();
		init(savedInstanceState);
		registerReceiver(logOutReceiver, new IntentFilter(
				getString(R.string.action_logout)));
	}

	private BroadcastReceiver logOutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(logOutReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Starts (or brings back) the tab's activity under id and shows its window in container.
	 */
	protected void changeTabView(String id, Class<?> cls, ViewGroup container) {
		View v = getLocalActivityManager().startActivity(id, new Intent(this, cls)).getDecorView();
		container.removeAllViews();
		container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	protected abstract int getContentView();

	protected abstract void init(Bundle savedInstanceState);

	protected abstract void initView();
}
