/*
 * About screen. It shows the app name with the version from DeviceUtil, opens IntroduceAct from
 * the introduce row, and passes a fixed number to ContactUtil.toPhone when the call button is
 * tapped.
 */
package com.zenrovel.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.utils.ContactUtil;
import com.base.utils.DeviceUtil;
import com.zenrovel.axqwy.R;
import com.zenrovel.ui.abs.AbsBaseAct;

public class AboutAct extends AbsBaseAct implements View.OnClickListener{

	@Override
	protected int getContentView() {
		return R.layout.act_about;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setTitleText("关于我们");
	}

	@Override
	protected void initView() {

		findViewById(R.id.introduce).setOnClickListener( this);
		findViewById(R.id.btn_call).setOnClickListener(this);
		
		// 版本信息
		TextView version = (TextView) findViewById(R.id.version);
		// The version text is the fixed app name, two spaces, then V and the version name, for
		// example V2.1 for version name 2.1.
		version.setText("爱小区物业" + "  V" +DeviceUtil.getVersionName(this));
	}

	@Override
	protected int getTitleBarType() {
		return 3;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.introduce) {
			Intent i = new Intent(this, IntroduceAct.class);
			startActivity(i);
		} else if (v.getId() == R.id.btn_call) {
			ContactUtil.toPhone(this, "000-00000000");
		}
	}

}
