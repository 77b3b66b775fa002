package com.zenrovel.ui.abs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrovel.axqwy.R;
import com.zenrovel.net.WebUrl;
import com.zenrovel.ui.yan.WebNextAct;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用WEB页面: 页面在本页打开, 页面中的 JavaScript 可通过 android.back() 和
 * android.toNewPage(data) 调用本页
 */
public abstract class AbsWebAct extends AbsBaseAct {
	protected WebView webview;

	@Override
	protected int getContentView() {
		return R.layout.act_web;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void initView() {
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient());
		webview.addJavascriptInterface(new Bridge(), "android");
	}

	/**
	 * Page calls arrive on the WebView's thread and are run on the main thread.
	 */
	public class Bridge {
		@JavascriptInterface
		public void back() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AbsWebAct.this.back();
				}
			});
		}

		@JavascriptInterface
		public void toNewPage(final String data) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AbsWebAct.this.toNewPage(data);
				}
			});
		}
	}

	protected void back() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			finish();
		}
	}

	/**
	 * @param data JSON with the page's "title" and "url", a path on WebUrl.NET_EFER
	 */
	protected void toNewPage(String data) {
		try {
			JSONObject j = new JSONObject(data);
			Intent i = new Intent(this, WebNextAct.class);
			i.putExtra(WebNextAct.EXTRA_URL, WebUrl.NET_EFER + j.getString("url"));
			i.putExtra(WebNextAct.EXTRA_TITLE, j.getString("title"));
			startActivity(i);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
