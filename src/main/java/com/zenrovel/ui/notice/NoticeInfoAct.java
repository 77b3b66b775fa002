/*
 * Loads a single notice by the ID passed in the intent and renders it into a WebView through an
 * HTML template read from assets. init sends the request. onNetSucess first sets RESULT_OK
 * carrying the same ID, so the list can mark the notice read, then setWebData escapes the title
 * and content and fills in the template placeholders. A progress view is shown between the network
 * start and end callbacks.
 */
package com.zenrovel.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.base.utils.Utils;
import com.talsatro.NetResponse;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.net.data.Notice;
import com.zenrovel.ui.abs.AbsBaseAct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class NoticeInfoAct extends AbsBaseAct {

	private WebView webview;

	public static final String EXTRA_NOTICE_ID = "noticeid";

	@Override
	protected int getContentView() {
		return R.layout.act_notice_info;
	}

	@Override
	protected int getTitleBarType() {
		return 3;
	}

	@Override
	protected void initView() {
		webview = (WebView) findViewById(R.id.webview);

		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webview.getSettings().setJavaScriptEnabled(false);

		refreshPro = findViewById(R.id.refresh_pro);
	}

	private View refreshPro;

	private String mID;

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitleText("通知详情");
		// Kept so the result intent can hand the same ID back to the list.
		mID = getIntent().getStringExtra(EXTRA_NOTICE_ID);
		RestNetCallHelper.callNet(this, MyNetApiConfig.getNotice,
				MyNetRequestConfig.getNotice(this, AccountShare.getToken(this), mID), null, this, false, true);
	}

	@Override
	protected void onNetSucess(String id, Object body) {
		Notice n = (Notice) body;
		// The result is set only on success, so leaving after a failed load reports no OK.
		Intent data = new Intent();
		data.putExtra(EXTRA_NOTICE_ID, mID);
		setResult(RESULT_OK, data);

		setWebData(n);
		super.onNetSucess(id, body);
	}

	@Override
	public void onNetStart(String id) {
		refreshPro.setVisibility(View.VISIBLE);
		super.onNetStart(id);
	}

	@Override
	public void onNetEnd(String id, int type, NetResponse netResponse) {
		refreshPro.setVisibility(View.INVISIBLE);
		super.onNetEnd(id, type, netResponse);
	}

	private void setWebData(Notice n) {
		if (webview != null) {
			String title = n.title;
			// Null fields become a single space so the replace chain below never runs on null.
			if(n.title == null) title = " ";
			String content = n.content;
			if(n.content == null) {
				content = " ";
			}
			String timeText = Utils.stringTime(Calendar.getInstance(), n.time);
			
			// < and > are escaped so the text shows literally. &nbsp; keeps runs of spaces, which
			// HTML would otherwise collapse.
			title = title.replace("<", "&lt;").replace(">", "&gt;").replace(" ", "&nbsp;"); 
			
			// Escaping comes before the newline step so the inserted <br> tags stay markup, and
			// spaces go last since <br> has none: "a <b>\n c" becomes
			// "a&nbsp;&lt;b&gt;<br>&nbsp;c".
			content = content.replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>").replace(" ", "&nbsp;"); 
			
			// Content is substituted last so any placeholder text inside it is not replaced by the
			// earlier calls.
			String htmlString = openAssetsFile("notice.html").replace("{title}", title)
					.replace("{time}", timeText);
			// Mode 0 fills the source line with "push: no"; any other value gives "push: yes".
			if (n.mode == 0) {
				htmlString = htmlString.replace("{from}", "推送：否");
			} else {
				htmlString = htmlString.replace("{from}", "推送：是");
			}
			htmlString = htmlString.replace("{content}", content);
			webview.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8",
					null);
			webview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Clearing the field makes setWebData skip a response that arrives after destruction.
			webview.destroy();
			webview = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Copies the asset one byte at a time into memory, then decodes it as UTF-8; on an IOException
	 * the result stays null.
	 */
	public String openAssetsFile(String fileName) {
		String content = null;
		try {
			InputStream input = getResources().getAssets().open(fileName);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while (true) {
				int len = input.read();
				if (len == -1)
					break;
				out.write(len);
			}
			byte[] buff = out.toByteArray();
			out.close();
			input.close();
			content = new String(buff, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

}
