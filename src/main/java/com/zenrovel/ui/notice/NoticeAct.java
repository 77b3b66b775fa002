/*
 * Shows a paged list of notices fetched from the network, twenty per page. A "refresh" request
 * loads page 1 and replaces the adapter data. A "loadmore" request, fired from the list footer,
 * appends page mPage. Both report through onNetStart, onNetSucess and onNetEnd, which tell them
 * apart by that id string. The shared isRefresh flag, set between a refresh's start and end, makes
 * any load-more result that arrives meanwhile be dropped. A refresh runs on init, on the title-bar
 * action, on resume when the new-notice flag is set, and on a broadcast while in the foreground;
 * returning from a viewed notice marks it read.
 */
package com.zenrovel.ui.notice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.base.utils.Utils;
import com.talsatro.NetResponse;
import com.talsatro.RestSyncTask;
import com.talsatro.base.RestNetCallHelper;
import com.zenrovel.axqwy.R;
import com.zenrovel.db.AccountShare;
import com.zenrovel.net.MyNetApiConfig;
import com.zenrovel.net.MyNetRequestConfig;
import com.zenrovel.net.data.Notice;
import com.zenrovel.ui.abs.AbsBaseAct;
import com.zenrovel.ui.adpter.NoticeAdapter;
import com.zenrovel.views.LoadMoreView;

import java.util.ArrayList;

public class NoticeAct extends AbsBaseAct implements LoadMoreView.OnMoreListener,
        AdapterView.OnItemClickListener, View.OnClickListener {

    RelativeLayout sendNotice;

    private ListView mList;

    private LoadMoreView mLoadMoreView;

    private NoticeAdapter mNoticeAdapter;

    /**
     * Page size sent with every request and also the paging threshold: a response shorter than
     * this turns further loading off, and load-more only starts once the adapter holds at least
     * this many items.
     */
    public static final int LIST_COUNT = 20;

    private View refreshPro;

    @Override
    protected int getContentView() {
        return R.layout.act_notice;
    }

    @Override
    protected int getTitleBarType() {
        return 5;
    }

    @Override
    protected void initView() {

        mList = (ListView) findViewById(R.id.listView);
        // The same footer view is both the scroll listener and the source of onListMore calls,
        // through setOnMoreListener(this).
        mLoadMoreView = (LoadMoreView) LayoutInflater.from(this).inflate(
                R.layout.list_footer_notice, null);
        mList.addFooterView(mLoadMoreView);
        mList.setOnScrollListener(mLoadMoreView);
        mLoadMoreView.setOnMoreListener(this);
        mNoticeAdapter = new NoticeAdapter(this);
        mList.setAdapter(mNoticeAdapter);
        mList.setOnItemClickListener(this);

        sendNotice = (RelativeLayout) findViewById(R.id.sendNotice);
        sendNotice.setOnClickListener(this);
        refreshPro = findViewById(R.id.refresh_pro);
    }

    /**
     * Lets the broadcast receiver refresh only between onResume and onPause.
     */
    private boolean isResume;

    @Override
    protected void onPause() {
        isResume = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isResume = true;
        // The new-notice flag is cleared only after a refresh succeeds, so a failed refresh is
        // retried on the next resume.
        if (AccountShare.isNewNotice(this)) {
            refresh();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered; the catch keeps
            // super.onDestroy running.
            unregisterReceiver(noticeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("物业通知");
        registerReceiver(noticeReceiver, new IntentFilter(
                getString(R.string.action_receive_notice)));
        refresh();
    }

    /**
     * Next page number for load-more; each successful refresh resets it to 2, because refresh
     * always fetches page 1.
     */
    private int mPage;

    @Override
    protected void onNext() {
        refresh();
        super.onNext();
    }

    private void refresh() {
        // Asks any pending load-more task to cancel, so an older page is not fetched alongside the
        // reload of page 1.
        if (mLoadMoreTask != null) {
            mLoadMoreTask.cancel(true);
        }
        RestNetCallHelper.callNet(
                this,
                MyNetApiConfig.getNoticeList,
                MyNetRequestConfig.getNoticeList(this,
                        AccountShare.getToken(this), "1", LIST_COUNT + ""),
                "refresh", this, false, true);
    }

    /**
     * True from onNetStart to onNetEnd of a "refresh" request only.
     */
    private boolean isRefresh;

    @Override
    protected void onNetSucess(String id, Object body) {
        @SuppressWarnings("unchecked")
        ArrayList<Notice> datas = (ArrayList<Notice>) body;
        if ("refresh".equals(id)) {
            mNoticeAdapter.setData(datas);
            mList.setSelection(0);
            mPage = 2;
            // Clears the new-notice flag and updates the warning icon only when the flag was set.
            if (AccountShare.isNewNotice(this)) {
            	AccountShare.setNewNotice(this, false);
            	
            	Utils.notifyWarnIcon(this);
            }
        } else if ("loadmore".equals(id)) {
            // A page that lands while a refresh is running is discarded and mPage is left
            // unchanged, so it is requested again later.
            if (!isRefresh) {
                mPage++;
                mNoticeAdapter.addData(datas);
            }
        }
        // Applies to both ids: a full page of 20 re-enables the footer, while a page of 7 means
        // the server has nothing more.
        if (datas.size() < LIST_COUNT) {
            mLoadMoreView.setMoreAble(false);
        } else {
            mLoadMoreView.setMoreAble(true);
        }
        super.onNetSucess(id, body);
    }

    @Override
    public void onNetStart(String id) {
        if ("refresh".equals(id)) {
            isRefresh = true;
            refreshPro.setVisibility(View.VISIBLE);
        }
        super.onNetStart(id);
    }

    @Override
    public void onNetEnd(String id, int type, NetResponse netResponse) {
        if ("refresh".equals(id)) {
            isRefresh = false;
        }
        // Runs for either id, so the spinner and footer loading state are also reset after a
        // load-more.
        refreshPro.setVisibility(View.INVISIBLE);
        mLoadMoreView.end();
        super.onNetEnd(id, type, netResponse);
    }

    private RestSyncTask mLoadMoreTask;

    @Override
    public boolean onListMore(AbsListView view) {
        // For example, 12 items after a refresh means the first page was already short, so no
        // request is made and false is returned.
        if (mNoticeAdapter.getCount() >= LIST_COUNT) {
            mLoadMoreTask = RestNetCallHelper
                    .callNet(this,
                            MyNetApiConfig.getNoticeList,
                            MyNetRequestConfig.getNoticeList(this,
                                    AccountShare.getToken(this), mPage + "",
                                    LIST_COUNT + ""), "loadmore", this, false, true);
            // Returns true only when callNet handed back a task.
            if (mLoadMoreTask != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent i = new Intent(this, NoticeInfoAct.class);
        i.putExtra(NoticeInfoAct.EXTRA_NOTICE_ID,
                mNoticeAdapter.getItem(position).noticeID);
        // Request code 1 is the one onActivityResult matches to mark the item read.
        startActivityForResult(i, 1);
    }

    private BroadcastReceiver noticeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isResume) {
                refresh();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // NoticeInfoAct sets RESULT_OK with the ID only after the notice loads, so a failed load
        // leaves the read state untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String id = data.getStringExtra(NoticeInfoAct.EXTRA_NOTICE_ID);
            mNoticeAdapter.setRead(id);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sendNotice) {
            Intent i = new Intent(this, SendNoticeAct.class);
            startActivityForResult(i, 2);
        }
    }

}
