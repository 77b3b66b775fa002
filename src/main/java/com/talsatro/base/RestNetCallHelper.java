package com.talsatro.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.utils.ToastManager;
import com.talsatro.NetApi;
import com.talsatro.NetCallBack;
import com.talsatro.NetRequest;
import com.talsatro.RestSyncTask;
import com.zenrovel.axqwy.R;

public class RestNetCallHelper {


    /**
     * 开始网络访问，默认web弹框
     *
     * @param context  上下文
     * @param netApi   网络请求接口对象
     * @param reqParam 网络请求参数对象
     * @param taskId   网络请求TaskId
     * @param callback 网络回调
     */
    public static RestSyncTask callNet(Context context, NetApi netApi, NetRequest reqParam, String taskId,
                                       NetCallBack callback) {
        // Defaults to showing both the request dialog and the no-network toast.
        return callNet(context, netApi, reqParam, taskId, callback, true, true);
    }

    /**
     * 开始网络访问
     *
     * @param context     上下文
     * @param netApi      网络请求接口对象
     * @param reqParam    网络请求参数对象
     * @param taskId      网络请求TaskId
     * @param callback    网络回调
     * @param isShowDlg   是否显示web弹框
     * @param isShowNoNet 是否显示提示网络错误
     */
    public static RestSyncTask callNet(Context context, NetApi netApi, NetRequest reqParam, String taskId,
                                       NetCallBack callback, boolean isShowDlg, boolean isShowNoNet) {
        // Stays null when there is no network, so callers must allow a null task.
        RestSyncTask subTask = null;
        if (isNetWorkOpen(context)) {
            subTask = new MyRestSyncTask(context, netApi, reqParam, taskId, callback, isShowDlg);
            subTask.execute();
        } else {
            if (callback != null) {
                // With no network, only onNetNoStart is called, never onNetStart or onNetEnd. A
                // null callback is skipped.
                callback.onNetNoStart(taskId);
            }
            if (isShowNoNet) {
                ToastManager.getInstance(context).showText(R.string.net_call_no_network);
            }
        }
        return subTask;
    }

    /**
     * 判断当前是否有网络连接
     *
     * @param context 上下文
     * @return true:有网络连接, false:无网络连接, 检测出错时返回true
     */
    public static boolean isNetWorkOpen(Context context) {
        // Starts as true, so if the lookup throws, the network counts as available and the request
        // is still tried.
        boolean isOpen = true;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                isOpen = activeNetwork.isAvailable();
            } else {
                // No active network at all counts as offline.
                isOpen = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }
}
