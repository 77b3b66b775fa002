/*
 * Backs a list view of notices. Callers replace, append or clear the list held in datas, and each
 * change calls notifyDataSetChanged. getView binds each notice's title, formatted time and push
 * flag into recycled row views through a HoldChild tag.
 */
package com.zenrovel.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.utils.Utils;
import com.zenrovel.axqwy.R;
import com.zenrovel.net.data.Notice;

import java.util.ArrayList;
import java.util.Calendar;

public class NoticeAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Calendar mCalendar;
	private ArrayList<Notice> datas = new ArrayList<Notice>();

	public NoticeAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		mCalendar = Calendar.getInstance();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later addData, clear and setRead
	 * change that same list.
	 */
	public void setData(ArrayList<Notice> allDatas) {
		datas = allDatas;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<Notice> allDatas) {
		datas.addAll(allDatas);
		notifyDataSetChanged();
	}

	public int getCount() {
		return datas.size();
	}

	public void clear() {
		datas.clear();
		notifyDataSetChanged();
	}

	public Notice getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Marks only the first notice whose noticeID equals id, then refreshes the list. If no notice
	 * matches, nothing changes and no refresh happens.
	 */
	public void setRead(String id) {
		for(Notice n:datas){
			if(n.noticeID.equals(id)){
				n.isRead = Notice.STATUS_READED;
				notifyDataSetChanged();
				break;
			}
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		try {
			// A new row is inflated and tagged only when no recycled view is offered; otherwise
			// the holder stored in its tag is reused.
			if (v == null) {
				HoldChild h = new HoldChild();
				v = mLayoutInflater.inflate(R.layout.list_item_notice, null);
				h.name = (TextView) v.findViewById(R.id.name);
				h.mode = (TextView) v.findViewById(R.id.mode);
				h.time = (TextView) v.findViewById(R.id.time);
				v.setTag(h);
			}

			HoldChild h = (HoldChild) v.getTag();
			Notice n = getItem(position);
			h.name.setText(n.title);
			h.time.setText(Utils.stringTime(mCalendar, n.time));
			// A mode of 0 shows push as off, and any other value shows it as on.
			if(n.mode==0){
				h.mode.setText("推送：否");
			}else {
				h.mode.setText("推送：是");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	private class HoldChild {
		TextView name, time, mode;
	}
}
