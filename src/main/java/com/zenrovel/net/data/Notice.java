/*
 * Holds one notice as returned by the notice endpoints and converts JSON into Notice objects,
 * singly or as a list. parseArrayJson runs the private object parser on each array element, and
 * the Parcelable members copy all seven fields to and from a Parcel in one fixed order.
 */
package com.zenrovel.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notice implements Parcelable{
	
	public static final int STATUS_NO_READ = 0;
	
	public static final int STATUS_READED = 1;
	
	public String noticeID;	//公告id
	
	public String title;	//公告标题
	
	public long time;		//公告时间
	
	/**
	 * A parsed notice without isRead keeps 0, the value of STATUS_NO_READ.
	 */
	public int isRead;	//是否已读
	
	public String content;	//公告内容
	
	public int type;	//公告类型
	
	public int mode;	//公告发布范围模式
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads the fields back in this same order and with the same types, long
		// for time.
		dest.writeString(noticeID);
		dest.writeString(title);
		dest.writeLong(time);
		dest.writeInt(isRead);
		dest.writeString(content);
		dest.writeInt(type);
		dest.writeInt(mode);
	}
	
	public static Parcelable.Creator<Notice> getCreator() {
		return CREATOR;
	}
	
	public static final Parcelable.Creator<Notice> CREATOR = new Parcelable.Creator<Notice>() {
		
		@Override
		public Notice[] newArray(int size) {
			return new Notice[size];
		}
		
		@Override
		public Notice createFromParcel(Parcel source) {
			Notice obj = new Notice();
			obj.noticeID = source.readString();
			obj.title = source.readString();
			obj.time = source.readLong();
			obj.isRead = source.readInt();
			obj.content = source.readString();
			obj.type = source.readInt();
			obj.mode = source.readInt();
			return obj;
		}
	};
	
	/**
	 * 返回JSON(Object)数据转化为对象
	 */
	public static Notice parseJson(final String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		return parseJson(json);
	}
	
	/**
	 * 返回JSON(Object)数据转化为对象
	 */
	private static Notice parseJson(final JSONObject json) throws JSONException {
		Notice d = new Notice();

		if (json.has("noticeID")) {
			d.noticeID = json.get("noticeID").toString();
		}
		if (json.has("title")) {
			d.title = (String) json.get("title");
		}
		if (json.has("time")) {
			Object object = json.get("time");
			// org.json returns numbers that fit an int as Integer and larger ones as Long, so both
			// are widened into time; any other type leaves 0.
			if(object instanceof Integer){
				d.time = (Integer) object;
			} else if(object instanceof Long){
				d.time = (Long) object;
			}
		}
		if (json.has("content")) {
			d.content = (String) json.get("content");
		}
		if (json.has("isRead")) {
			d.isRead = (Integer) json.get("isRead");
		}
		if (json.has("type")) {
			// type must arrive as a JSON string of digits; a JSON number fails the cast with
			// ClassCastException, and other text fails parseInt.
			d.type = Integer.parseInt((String) json.get("type"));
		}
		if (json.has("mode")) {
			d.mode = (Integer) json.get("mode");
		}
		return d;
	}
	
	/**
	 * JSON(Array)数据转化为对象集合
	 */
	public static ArrayList<Notice> parseArrayJson(final String body) throws JSONException {
		JSONArray array = new JSONArray(body);
		ArrayList<Notice> list = new ArrayList<Notice>();
		for (int i = 0; i < array.length(); i++) {
			// Each element must be a JSON object or the cast throws; "[]" yields an empty list.
			JSONObject json = (JSONObject) array.get(i);
			Notice d = parseJson(json);
			if (null != d) {
				list.add(d);
			}
		}
		return list;
	}

}
