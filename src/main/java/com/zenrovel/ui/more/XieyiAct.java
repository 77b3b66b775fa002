/*
 * User agreement page: init sets the title and loads WebUrl.getXieyiUrl into the inherited
 * webview, and onNext runs the base handling and then reloads the current page.
 */
package com.zenrovel.ui.more;

import android.os.Bundle;

import com.zenrovel.net.WebUrl;
import com.zenrovel.ui.abs.AbsWebAct;

/**
 * 用户协议
 * 
 */
public class XieyiAct extends AbsWebAct {

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onNext() {
        super.onNext();
        webview.reload();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("用户协议");
        webview.loadUrl(WebUrl.getXieyiUrl());
    }

	@Override
	protected int getTitleBarType() {
		return FLAG_ALL;
	}

}
