/*
 * Hosts the four bottom tabs of the main screen: tapping a different tab asks changeTabView to
 * load that tab's screen into tab_content, and restyles the old and new tab labels. The red dots
 * on the notice and more tabs are recomputed from stored flags on every resume and whenever the
 * warn-icon broadcast arrives. The logout menu item sends a logout request with this activity as
 * callback. On success, onNetEnd clears the account, stops push, broadcasts the logout action and
 * opens the login screen.
 */
package com.zenrovel.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.base.utils.ToastManager;
import com.base.utils.Utils;
import com.talsatro.NetCallBack;
import com.talsatro.NetResponse;
import com.talsatro.RestSyncTask;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.App;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.db.AppShare;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.ui.abs.AbsBaseActGroup;
import com.zenrovel.ui.fw.FwAct;
import com.zenrovel.ui.login.LoginAct;
import com.zenrovel.ui.more.MoreAct;
import com.zenrovel.ui.notice.NoticeAct;
import com.zenrovel.ui.yan.YanAct;
import com.zenrovel.views.MenuListView;

@SuppressLint("SetJavaScriptEnabled")
public class MainAct extends AbsBaseActGroup implements NetCallBack {
	private ViewGroup tabContent;
	private View mCheckView;
	private View warnMore;
	private View warnNotice;
	/**
	 * Registered in init and unregistered in onDestroy. refreshWarn dereferences warnNotice and
	 * warnMore, so initView must have found them before this receiver fires or onResume runs.
	 */
	private BroadcastReceiver warnReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshWarn();
		}
	};
	private MenuListView menuListView;

	/**
	 * INVISIBLE rather than GONE keeps each dot's layout space, so the tab row does not shift when
	 * a dot toggles.
	 */
	private void refreshWarn() {
		if (AccountShare.isNewNotice(this)) {
			warnNotice.setVisibility(View.VISIBLE);
		}else {
			warnNotice.setVisibility(View.INVISIBLE);
		}
		
		if (AppShare.isNewVersion(this)) {
			warnMore.setVisibility(View.VISIBLE);
		}else {
			warnMore.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	protected int getContentView() {
		return R.layout.act_main;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		((App) getApplication()).startPush();
		Utils.check(this);
		registerReceiver(warnReceiver,new IntentFilter(getString(R.string.action_warn_icon)));
	}
	protected void onResume() {
		// Flags may have changed while another screen was in front, so the dots are recomputed on
		// each return.
		refreshWarn();
		super.onResume();
	}
	@Override
    protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
		// for example when init did not run to the end; the catch keeps teardown going.
		try {
			unregisterReceiver(warnReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    super.onDestroy();
    }
	
	@Override
	public void onBackPressed() {
		// A true result means the menu list handled the press itself; only otherwise does the
		// activity take the default back action.
		if (!menuListView.back()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void initView() {
		tabContent = (ViewGroup) findViewById(R.id.tab_content);
		View tabYan = findViewById(R.id.tab_yan);
		View tabNotice = findViewById(R.id.tab_notice);
		View tabFuwu = findViewById(R.id.tab_fuwu);
		View tabMore = findViewById(R.id.tab_more);

		tabYan.setOnClickListener(tabClick);
		tabNotice.setOnClickListener(tabClick);
		tabFuwu.setOnClickListener(tabClick);
		tabMore.setOnClickListener(tabClick);

		// The first tab is marked as current before its screen is loaded, so tapping it again is
		// ignored and refreshOld can restyle it later. refreshNew is not called here, so its
		// checked look is not set by this code.
		mCheckView = tabYan;
		changeTabView("yan", YanAct.class, tabContent);
		
		warnMore=findViewById(R.id.warnMore);
		warnNotice=findViewById(R.id.warnNotice);
		
		menuListView=(MenuListView) findViewById(R.id.menuListView);
		// Only the logout item is wired here; showlogout passes the same listener to the menu
		// list.
		menuListView.findViewById(R.id.menu_logout).setOnClickListener(menu);
	}
	
	/**
	 * The request id "logout" is what onNetEnd matches on to run the sign-out steps. The stored
	 * token is sent with it.
	 */
	private OnClickListener menu=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.menu_logout:
				RestNetCallHelper.callNet(MainAct.this, MyNetApiConfig.logout, 
						MyNetRequestConfig.logout(MainAct.this,AccountShare.getToken(MainAct.this)), 
						"logout", MainAct.this);
				break;

			default:
				break;
			}
			
		}
	};

	public void showlogout() {
		menuListView.show(menu);
	}
	
	/**
	 * A tap on the current tab returns early so its screen is not reloaded. Otherwise mCheckView
	 * must still point at the old tab when refreshOld runs, and is updated before refreshNew.
	 */
	private OnClickListener tabClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == mCheckView) {
				return;
			}
			refreshOld();
			mCheckView = v;
			refreshNew(mCheckView);
		}
	};

	/**
	 * Restores the normal icon and the grey 0xff999999 text of whichever tab is current. Ids other
	 * than the four tabs are left unchanged.
	 */
	private void refreshOld() {
		if (mCheckView != null) {
			TextView tabTxt = (TextView) mCheckView.findViewById(R.id.tab_txt);
			if (mCheckView.getId() == R.id.tab_yan) {
				tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.tab_yan_normal, 0, 0);
				tabTxt.setTextColor(0xff999999);
			} else if (mCheckView.getId() == R.id.tab_notice) {
				tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.tab_notice_normal, 0, 0);
				tabTxt.setTextColor(0xff999999);
			} else if (mCheckView.getId() == R.id.tab_fuwu) {
				tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.tab_hfw_normal, 0, 0);
				tabTxt.setTextColor(0xff999999);
			} else if (mCheckView.getId() == R.id.tab_more) {
				tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.tab_more_normal, 0, 0);
				tabTxt.setTextColor(0xff999999);
			}
		}
	}

	/**
	 * Each tab maps to a key and a screen class passed to changeTabView, and gets the checked icon
	 * and pink 0xffe63082 text. Example: tapping tab_notice while tab_yan is current greys yan in
	 * refreshOld, then loads NoticeAct under the key "notice" here.
	 */
	private void refreshNew(View v) {
		TextView tabTxt = (TextView) v.findViewById(R.id.tab_txt);
		if (v.getId() == R.id.tab_yan) {
			changeTabView("yan", YanAct.class, tabContent);
			tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.tab_yan_check, 0, 0);
			tabTxt.setTextColor(0xffe63082);
		} else if (v.getId() == R.id.tab_notice) {
			changeTabView("notice", NoticeAct.class, tabContent);
			tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.tab_notice_check, 0, 0);
			tabTxt.setTextColor(0xffe63082);
		} else if (v.getId() == R.id.tab_fuwu) {
			changeTabView("fw", FwAct.class, tabContent);
			tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.tab_hfw_check, 0, 0);
			tabTxt.setTextColor(0xffe63082);
		} else if (v.getId() == R.id.tab_more) {
			changeTabView("more", MoreAct.class, tabContent);
			tabTxt.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.tab_more_check, 0, 0);
			tabTxt.setTextColor(0xffe63082);
		}
	}

	@Override
	public void onNetStart(String id) {
		
	}

	@Override
	public void onNetNoStart(String id) {
		
	}

	@Override
	public void onNetEnd(String id, int type, NetResponse netResponse) {
		// Success is acted on only for the "logout" id; results for any other id are ignored.
		if (type==RestSyncTask.TYPE_SUCCESS) {
			if ("logout".equals(id)) {
				// The account is cleared before the logout broadcast goes out. Every AbsBaseAct
				// registered for that action finishes on receiving it, and then the login screen
				// is started.
				AccountShare.clear(this);
				((App) getApplication()).stopPush();
				sendBroadcast(new Intent(getString(R.string.action_logout)));
				Intent i=new Intent(this, LoginAct.class);
				startActivity(i);
				JPushInterface.clearAllNotifications(this);
			}
		}else {
			// Only timeout and refused results show a toast. Refused uses the server's statusDesc
			// text; any other failure type stays silent.
			switch (type) {
			case RestSyncTask.TYPE_TIMEOUT:
				ToastManager.getInstance(this).showText(R.string.net_call_timeout);
				break;
			case RestSyncTask.TYPE_REFUSED:
				ToastManager.getInstance(this).showText(netResponse.statusDesc);
				break;
			}
		}
	}
}
