/*
 * Extends RestSyncTask with a waiting dialog that exists only while the call runs. In debug builds
 * it also replaces the network fetch, so no connection is opened at all.
 */
package com.talsatro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.talsatro.NetApi;
import com.talsatro.NetCallBack;
import com.talsatro.NetRequest;
import com.talsatro.NetResponse;
import com.talsatro.RestSyncTask;
import com.zenrovel.axqwy.R;

import java.io.IOException;

/**
 * 本应用的网络任务: 请求时可显示等待框, 调试版(R.bool.debug)用接口的模拟数据代替服务器
 */
public class MyRestSyncTask extends RestSyncTask {
    private final Context mContext;
    private final boolean mIsShowDlg;
    private ProgressDialog mDialog;

    public MyRestSyncTask(Context context, NetApi api, NetRequest request, String taskId,
                          NetCallBack callBack, boolean isShowDlg) {
        super(api, request, taskId, callBack);
        mContext = context;
        mIsShowDlg = isShowDlg;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A dialog needs an activity window, so with any other context no dialog is shown even
        // when one was asked for.
        if (mIsShowDlg && mContext instanceof Activity) {
            mDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.net_call_msg_default));
        }
    }

    @Override
    protected String fetch() throws IOException {
        if (mContext.getResources().getBoolean(R.bool.debug)) {
            // A null mock, which MyNetApi returns by default, ends as TYPE_UNREADABLE in
            // doInBackground.
            return mApi.mockData(mContext);
        }
        return super.fetch();
    }

    @Override
    protected void onPostExecute(NetResponse response) {
        // Dismissed before super runs, so the callback already sees the dialog gone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onPostExecute(response);
    }
}
