/*
 * Login screen. Two text watchers enable the button only while both the phone and password fields
 * are non-empty, and a click sends those values through RestNetCallHelper with this activity as
 * the callback. The network hooks hide the keyboard when the call starts and show it again on
 * error. On success they save the returned account details, open MainAct and close this screen.
 */
package com.zenrovel.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.base.utils.Utils;
import com.talsatro.NetResponse;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.net.data.Account;
import com.zenrovel.ui.MainAct;
import com.zenrovel.ui.abs.AbsBaseAct;

public class LoginAct extends AbsBaseAct implements View.OnClickListener {
		
	private EditText phone, passEdit;

	@Override
	protected int getTitleBarType() {
		return FLAG_NONE;
	}

	@Override
	protected int getContentView() {
		return R.layout.act_login;
	}

	@Override
	protected void initView() {
		findViewById(R.id.btn).setOnClickListener(this);
		phone = (EditText) findViewById(R.id.phone);
		passEdit = (EditText) findViewById(R.id.passEdit);
		phone.addTextChangedListener(watcherphone);
		passEdit.addTextChangedListener(watcherpassEdit);
	}

	@Override
	protected void init(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			login();
			break;
		default:
			break;
		}
	}

	private void login() {
		String account = phone.getText().toString();
		String password = passEdit.getText().toString();
		// If either field is empty, no request is sent and nothing is shown; the watchers disable
		// the button after any edit that leaves a field empty.
		if (account.length() == 0 || password.length() == 0) {
		} else {
			RestNetCallHelper.callNet(this, MyNetApiConfig.login,
					MyNetRequestConfig.login(this, account, password), null, this);
		}
	}

	@Override
	protected void onNetSucess(String id, Object body) {
		// body is cast to Account, so the login call must deliver that type. The phone number
		// saved as the account is read from the field at this moment, not taken from the request.
		Account a = (Account) body;
		AccountShare.setToken(this, a.token);
		AccountShare.setCell(this, a.cellName, a.cellID);
		AccountShare.setProperty(this, a.propertyName, a.propertyID);
		AccountShare.setAccount(this, phone.getText().toString());
		Intent i =new Intent(this, MainAct.class);
		startActivity(i);
		finish();
		super.onNetSucess(id, body);
	}

	@Override
	public void onNetStart(String id) {
		Utils.hiddenInput(this, passEdit);
		super.onNetStart(id);
	}
	
	@Override
	protected void onNetError(String id, int type, NetResponse netResponse) {
		Utils.showInput(this, passEdit);
		super.onNetError(id, type, netResponse);
	}

	/**
	 * Each watcher checks its own new text together with the other field's current text, so the
	 * button state follows whichever field changed last.
	 */
	private TextWatcher watcherphone = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() > 0
					&& passEdit.getText().toString().length() > 0) {
				findViewById(R.id.btn).setEnabled(true);
			} else {
				findViewById(R.id.btn).setEnabled(false);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	private TextWatcher watcherpassEdit = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() > 0
					&& phone.getText().toString().length() > 0) {
				findViewById(R.id.btn).setEnabled(true);
			} else
				findViewById(R.id.btn).setEnabled(false);
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

}
