package com.zenrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrovel.axqwy.R;

/**
 * List footer that asks its listener for more rows once it scrolls into view.
 */
public class LoadMoreView extends LinearLayout implements AbsListView.OnScrollListener {

    public interface OnMoreListener {
        /**
         * @return true when a request for more rows started
         */
        boolean onListMore(AbsListView view);
    }

    private OnMoreListener mOnMoreListener;
    private boolean mMoreAble = true;
    private boolean mLoading;

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoreListener(OnMoreListener l) {
        mOnMoreListener = l;
    }

    /**
     * Without more rows the footer is left empty.
     */
    public void setMoreAble(boolean moreAble) {
        mMoreAble = moreAble;
        findViewById(R.id.loadmore).setVisibility(moreAble ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The request for more rows has ended.
     */
    public void end() {
        mLoading = false;
        findViewById(R.id.loadmore_progress).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.loadmore)).setText(R.string.load_more_text);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // the footer is the last item, so it shows when the visible rows reach the end
        if (mMoreAble && !mLoading && mOnMoreListener != null && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && mOnMoreListener.onListMore(view)) {
            mLoading = true;
            findViewById(R.id.loadmore_progress).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.loadmore)).setText(R.string.net_call_msg_default);
        }
    }
}
