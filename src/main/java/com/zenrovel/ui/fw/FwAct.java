/*
 * Web page screen for the tab titled by tab_fw: init sets that title and loads the URL that WebUrl
 * builds from this context into the webview inherited from AbsWebAct.
 */
package com.zenrovel.ui.fw;

import android.os.Bundle;

import com.zenrovel.axqwy.R;
import com.zenrovel.net.WebUrl;
import com.zenrovel.ui.abs.AbsWebAct;

public class FwAct extends AbsWebAct {


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText(getString(R.string.tab_fw));
        String url = WebUrl.getFwUrl(this);
        webview.loadUrl(url);
    }


	@Override
	protected int getTitleBarType() {
		return 5;
	}

}
