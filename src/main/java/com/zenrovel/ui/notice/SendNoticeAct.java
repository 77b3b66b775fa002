/*
 * Form for publishing a notice with a title, content and a push mode. Two text watchers enable the
 * title-bar confirm button only while both fields hold text, and the content watcher also updates
 * the length counter. The toggle switches mode between 1, where owners' phones vibrate and ring,
 * and 0, where the notice is only seen when the app is opened; that value goes with the request.
 * onNext checks the trimmed text again before calling releaseNotice. Success returns RESULT_OK and
 * closes the screen, and the keyboard is hidden at the start of the request and shown again on
 * error.
 */
package com.zenrovel.ui.notice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.base.utils.ToastManager;
import com.base.utils.Utils;
import com.talsatro.NetResponse;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.ui.abs.AbsBaseAct;

public class SendNoticeAct extends AbsBaseAct{
	EditText mEditText, mEditTextTitle;
	TextView mCountText;
	private View nextView;
	/**
	 * Only used as the second number of the counter text.
	 */
	public static final int MAX_LENGTH = 2000;
	@Override
	protected int getContentView() {
		return R.layout.act_send_notice;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitleText("发布通知");
		setTitleBtn("确定");
	}

	@Override
	protected void initView() {
		mEditTextTitle = (EditText) findViewById(R.id.input_title);
		mCountText = (TextView) findViewById(R.id.count_notice);
		mEditText = (EditText) findViewById(R.id.input_content);
		mEditText.addTextChangedListener(mWatcher);
		mEditTextTitle.addTextChangedListener(mWatcherTitle);
		nextView = findViewById(R.id.title_btn);
		// Stays disabled until both watchers see text in both fields.
		nextView.setEnabled(false);
		mModeText = (TextView) findViewById(R.id.on_or_off_text);
		mode_control = (ToggleButton) findViewById(R.id.mode_control);
		mode_control.setOnCheckedChangeListener(modeClick);
	}

	@Override
	protected int getTitleBarType() {
		return FLAG_ALL;
	}
	private TextWatcher mWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			int textcount = s.length();
			// Each watcher checks its own new text against the other field's current text, so
			// emptying either field disables the button. Whitespace-only text still counts here,
			// which is why onNext trims and checks again.
			if(textcount > 0 && mEditTextTitle.getText().toString().length() > 0) {
				nextView.setEnabled(true);
			} else {
				nextView.setEnabled(false);
			}
			
			// For example, 37 characters show "37/2000".
			mCountText.setText(textcount + "/" + MAX_LENGTH);
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	};
	
	private TextWatcher mWatcherTitle = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			int textcount = s.length();
			if(textcount > 0 && mEditText.getText().toString().length() > 0) {
				nextView.setEnabled(true);
			} else {
				nextView.setEnabled(false);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	private ToggleButton mode_control;
	/**
	 * Starts at 1 and changes only through the toggle listener below.
	 */
	int mode = 1;
	private CompoundButton.OnCheckedChangeListener modeClick = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked) {
				// 打开
				mode = 1;
				mModeText.setText("业主收到通知时，手机将会震动、响铃");
			} else {
				mode = 0;
				mModeText.setText("只有业主打开应用，才会看到此通知");
			}
		}
	};
	private TextView mModeText;
	
	@Override
	protected void onNext() {
		// super.onNext runs before validation, so it runs even when the fields turn out empty.
		super.onNext();
		
		String title = mEditTextTitle.getText().toString().trim();
		String content = mEditText.getText().toString().trim();
		// For example, title "  " with content "x" passes the watchers, but trims to empty here
		// and only shows the toast.
		if(title.length() == 0 || content.length() == 0) {
			ToastManager.getInstance(this).showText("标题和内容不能为空");
			return;
		}
		
		RestNetCallHelper.callNet(this, MyNetApiConfig.releaseNotice, MyNetRequestConfig.releaseNotice(this, AccountShare.getToken(this),
				title, content, mode), null, this);
	}
	@Override
	protected void onNetSucess(String id, Object body) {
		setResult(RESULT_OK);
		finish();
		super.onNetSucess(id, body);
		
	}
	@Override
	public void onNetStart(String id) {
		// Hides the keyboard while the request is in flight; onNetError shows it again so the user
		// can edit and retry.
		Utils.hiddenInput(this, mEditText);
		super.onNetStart(id);
	}
	@Override
	protected void onNetError(String id, int type, NetResponse netResponse) {
		Utils.showInput(this, mEditText);
		super.onNetError(id, type, netResponse);
	}
}
