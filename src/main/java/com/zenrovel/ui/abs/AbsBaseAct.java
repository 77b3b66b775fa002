/*
 * Base activity that runs a fixed setup sequence in onCreate: inflate the layout, let the subclass
 * find its views, configure the title bar from getTitleBarType, run init, then track connectivity
 * and listen for the logout broadcast. Any exception in that sequence is caught and shown as a
 * generic error toast, and the remaining steps are skipped. Network results arrive in onNetEnd and
 * are split into onNetSucess and onNetError for subclasses to override. App.isActive is kept in
 * step with whether the app is in the foreground.
 */
package com.zenrovel.ui.abs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.base.utils.ToastManager;
import com.base.utils.Utils;
import com.talsatro.NetCallBack;
import com.talsatro.NetResponse;
import com.talsatro.RestSyncTask;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.App;
import com.zenrovel.axqwy.R;

public abstract class AbsBaseAct extends Activity implements NetCallBack {
	protected boolean isActVisible;
	/**
	 * Bit flags combined with |: text is bit 0, back is bit 1, button is bit 2, and FLAG_ALL
	 * (0x07) sets all three. For example FLAG_TXT | FLAG_BACK = 3 shows the text and back parts
	 * but not the button.
	 */
	public static final int FLAG_NONE = (0x0);
	public static final int FLAG_TXT = (0x01);
	public static final int FLAG_BACK = (0x01 << 1);
	public static final int FLAG_BTN = (0x01 << 2);
	public static final int FLAG_ALL = (0x07);

	protected boolean isNetOpen() {
		return mIsNetOpen;
	}

	/**
	 * Starts false, is set in initNetWork and afterwards changes only in netReceiver.
	 */
	private boolean mIsNetOpen = false;

	/**
	 * Called once from initNetWork with the starting state, then only when the state flips.
	 */
	protected void onNetworkChange(boolean isNetOpen) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// setTitleType and subclass initView look views up by id, so both must come after
			// setContentView. init runs after the views exist.
			setContentView(getContentView());
			initView();
			setTitleType(getTitleBarType());
			init(savedInstanceState);
			initNetWork();
			registerReceiver(logOutReceiver, new IntentFilter(
					getString(R.string.action_logout)));
		} catch (Exception e) {
			ToastManager.getInstance(this).showText(
					R.string.indeterminism_error);
			e.printStackTrace();
		}
	}

	private BroadcastReceiver logOutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	private void initNetWork() {
		// The starting state is read before the receiver is registered. The comparison in
		// netReceiver then stops a broadcast reporting the same state from calling onNetworkChange
		// again.
		mIsNetOpen = RestNetCallHelper.isNetWorkOpen(this);
		onNetworkChange(mIsNetOpen);
		IntentFilter netFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netReceiver, netFilter);
	}

	private BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null
					&& action
							.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				boolean isOpen = RestNetCallHelper.isNetWorkOpen(context);
				if (mIsNetOpen != isOpen) {
					mIsNetOpen = isOpen;
					onNetworkChange(mIsNetOpen);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(netReceiver);
			unregisterReceiver(logOutReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	protected void setTitleText(String t) {
		// Both title setters do nothing if the layout has no such view.
		View txt = findViewById(R.id.title_text);
		if (txt != null) {
			((TextView) txt).setText(t);
		}
	}

	protected void setTitleBtn(String t) {
		View btn = findViewById(R.id.title_btn);
		if (btn != null && btn instanceof TextView) {
			((TextView) btn).setText(t);
		}
	}

	/**
	 * FLAG_NONE hides the whole title bar. Other values only make the flagged parts VISIBLE;
	 * unflagged parts keep their layout visibility. The text part shows the activity's title.
	 */
	private void setTitleType(int flag) {
		if (flag == FLAG_NONE) {
			View v = findViewById(R.id.title_bar);
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		} else {
			if ((flag & FLAG_TXT) == FLAG_TXT) {
				View v = findViewById(R.id.title_text);
				if (v != null) {
					v.setVisibility(View.VISIBLE);
					if (v instanceof TextView) {
						((TextView) v).setText(getTitle());
					}
				}
			}

			if ((flag & FLAG_BACK) == FLAG_BACK) {
				View v = findViewById(R.id.title_back);
				if (v != null) {
					v.setVisibility(View.VISIBLE);
					v.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							onBack();
						}
					});
				}
			}
			if ((flag & FLAG_BTN) == FLAG_BTN) {
				View v = findViewById(R.id.title_btn);
				if (v != null) {
					v.setVisibility(View.VISIBLE);
					v.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// ignore repeated taps until the handler resets the flag
							if (!isNexting) {
								isNexting=true;
								onNext();
								// Taps are debounced for 200 ms: a tap at 0 ms runs onNext, and
								// further taps are dropped until the message clears isNexting.
								// onResume also clears it.
								mNextHandler.sendEmptyMessageDelayed(0, 200);
							}
						}
					});
				}
			}
		}
	}

	private boolean isNexting=false;
	/**
	 * Created with no Looper argument, it handles messages on the thread that built the activity.
	 */
	private Handler mNextHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			isNexting=false;
			super.handleMessage(msg);
		}
	};
	protected void onBack() {
		finish();
	}

	protected void onNext() {

	}

	protected abstract int getTitleBarType();

	protected abstract int getContentView();

	protected abstract void init(Bundle savedInstanceState);

	protected abstract void initView();

	@Override
	protected void onStop() {
		// Marking the app inactive here lets the next onResume in any subclass see the return to
		// foreground. That onResume calls Utils.openNewNotice once and sets the flag back.
		if (!Utils.isAppOnForeground(this)) {
			App.isActive = false;
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		isNexting=false;
		isActVisible = true;
		if (!App.isActive) {
			App.isActive = true;
			Utils.openNewNotice(this);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		isActVisible = false;
		super.onPause();
	}

	@Override
	public void onNetStart(String id) {

	}

	@Override
	public void onNetNoStart(String id) {

	}

	@Override
	public void onNetEnd(String id, int type, NetResponse netResponse) {
		if (type == RestSyncTask.TYPE_SUCCESS) {
			// On success only the response body is passed on; error handlers receive the whole
			// response.
			onNetSucess(id, netResponse.body);
		} else {
			onNetError(id, type, netResponse);
		}
	}

	protected void onNetSucess(String id, Object body) {
	}

	protected void onNetError(String id, int type, NetResponse netResponse) {
		// Only timeout and refused results toast, and refused shows the server's statusDesc. Other
		// failure types are silent unless a subclass overrides this method.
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
