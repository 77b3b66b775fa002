/*
 * Drives an app update in steps. With no version known, checkUpdateInfo asks the server and
 * onNetEnd decides what to show. The notice dialog offers the update, and accepting it opens a
 * non-cancelable progress dialog while a background thread downloads the package to external
 * storage and then opens the system installer. Every UI step from that thread is posted to the
 * main looper through mHandler, and mOnClose fires when the last dialog of the chain is dismissed.
 */
package com.zenrovel.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.base.utils.Constant;
import com.base.utils.ToastManager;
import com.talsatro.NetCallBack;
import com.talsatro.NetResponse;
import com.talsatro.RestSyncTask;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.axqwy.R;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.net.data.VersionData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 询问是否更新, 下载新版本并打开安装界面
 */
public class UpdateManager implements NetCallBack {
    private final Context mContext;
    private VersionData mVersionData;
    private DialogInterface.OnDismissListener mOnClose;
    /**
     * Set once a download starts; the notice dialog's dismiss listener checks it to leave the
     * close report to this dialog.
     */
    private AlertDialog mDownloadDialog;
    private ProgressBar mProgress;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param versionData 已知的新版本, 为 null 时先向服务器查询
     */
    public UpdateManager(Context context, VersionData versionData) {
        mContext = context;
        mVersionData = versionData;
    }

    /**
     * l is told when the update dialogs are all closed.
     */
    public void setOnCloseListener(DialogInterface.OnDismissListener l) {
        mOnClose = l;
    }

    public void checkUpdateInfo() {
        if (mVersionData == null) {
            RestNetCallHelper.callNet(mContext, MyNetApiConfig.checkVersion,
                    MyNetRequestConfig.checkVersion(mContext), "checkVersion", this);
        } else {
            showNoticeDialog();
        }
    }

    @Override
    public void onNetNoStart(String taskId) {
    }

    @Override
    public void onNetStart(String taskId) {
    }

    @Override
    public void onNetEnd(String taskId, int type, NetResponse response) {
        // TYPE_UNREADABLE matches no branch and shows nothing; no network outcome calls mOnClose,
        // since no dialog was shown.
        if (type == RestSyncTask.TYPE_SUCCESS) {
            mVersionData = (VersionData) response.body;
            // Only isUpdate 1 shows the notice; any other value shows the already-newest toast.
            if (mVersionData.isUpdate == 1) {
                showNoticeDialog();
            } else {
                ToastManager.getInstance(mContext).showText(R.string.check_version_already_new);
            }
        } else if (type == RestSyncTask.TYPE_TIMEOUT) {
            ToastManager.getInstance(mContext).showText(R.string.net_call_timeout);
        } else if (type == RestSyncTask.TYPE_REFUSED) {
            ToastManager.getInstance(mContext).showText(response.statusDesc);
        }
    }

    private void showNoticeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.check_version_title)
                .setMessage(mVersionData.versionName + "\n" + mVersionData.versionDescription)
                .setPositiveButton(R.string.check_version_now_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDownloadDialog();
                    }
                })
                .setNegativeButton(R.string.check_version_late, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // with a download going on, its dialog closes last
                if (mDownloadDialog == null && mOnClose != null) {
                    mOnClose.onDismiss(dialog);
                }
            }
        });
        dialog.show();
    }

    private void showDownloadDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        mDownloadDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.check_version_now_update)
                .setView(v)
                .setCancelable(false)
                .create();
        // The caller's listener sits directly on this dialog, so it fires once the installer has
        // started or the download has failed.
        mDownloadDialog.setOnDismissListener(mOnClose);
        mDownloadDialog.show();
        new Thread(mDownload).start();
    }

    private final Runnable mDownload = new Runnable() {
        @Override
        public void run() {
            try {
                File dir = new File(Environment.getExternalStorageDirectory(),
                        Constant.FileConstant.FILE_YZ_APP_PATH);
                dir.mkdirs();
                // The file takes the URL's last path segment, so a path ending in app-2.apk
                // becomes app-2.apk in the app folder, overwriting any earlier file of that name.
                final File apk = new File(dir, Uri.parse(mVersionData.downUrl).getLastPathSegment());
                HttpURLConnection conn = (HttpURLConnection) new URL(mVersionData.downUrl).openConnection();
                // -1 when the server sends no length; the bar then stays at 0.
                final int length = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(apk);
                byte[] b = new byte[4096];
                int count = 0;
                for (int n; (n = in.read(b)) != -1; ) {
                    out.write(b, 0, n);
                    count += n;
                    final int done = count;
                    // done is a fresh final copy for each chunk, so every posted update shows the
                    // count reached at that moment.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, 1024000 bytes done of 2048000 gives 50.
                            mProgress.setProgress(length > 0 ? done * 100 / length : 0);
                        }
                    });
                }
                out.close();
                in.close();
                conn.disconnect();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                        // Dismissing after startActivity fires mOnClose, so a caller that finishes
                        // on close does so with the installer already launched.
                        mDownloadDialog.dismiss();
                    }
                });
            } catch (IOException e) {
                // A failure in creating the file, connecting or reading closes the dialog, which
                // also fires mOnClose, and shows the timeout message.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mDownloadDialog.dismiss();
                        ToastManager.getInstance(mContext).showText(R.string.net_call_timeout);
                    }
                });
            }
        }
    };
}
