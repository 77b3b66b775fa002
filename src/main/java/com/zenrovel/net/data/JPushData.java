/*
 * Holds a push message's id and kind, parsed from a JSON object and carried in a Parcel as a
 * string then an int.
 */
package com.zenrovel.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushData implements Parcelable {
	
	public static final int TYPE_WY = 0;	//物业公告
	
	public static final int TYPE_NEWS = 1;	//消息
	
	public String msgID;
	
	public int type;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads msgID then type in this same order.
		dest.writeString(msgID);
		dest.writeInt(type);
	}
	
	public static Parcelable.Creator<JPushData> getCreator() {
		return CREATOR;
	}
	
	public static final Parcelable.Creator<JPushData> CREATOR = new Parcelable.Creator<JPushData>() {
		
		@Override
		public JPushData[] newArray(int size) {
			return new JPushData[size];
		}
		
		@Override
		public JPushData createFromParcel(Parcel source) {
			JPushData obj = new JPushData();
			obj.msgID = source.readString();
			obj.type = source.readInt();
			return obj;
		}
	};
	
	/**
	 * 返回JSON(Object)数据转化为对象
	 */
	public static JPushData parseJson(final String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		return parseJson(json);
	}
	
	/**
	 * 返回JSON(Object)数据转化为对象
	 */
	private static JPushData parseJson(final JSONObject json) throws JSONException {
		JPushData d = new JPushData();

		if (json.has("msgID")) {
			// toString accepts an id sent either as a JSON number or as a string.
			d.msgID = json.get("msgID").toString();
		}
		if (json.has("type")) {
			// type may arrive as a JSON number or a numeric string: "1" parses to 1, TYPE_NEWS. A
			// non-numeric string throws NumberFormatException; any other type, or a missing key,
			// leaves 0, which equals TYPE_WY.
			Object o = json.get("type");
			if(o instanceof Integer){
				d.type = (Integer) json.get("type");
			} else if(o instanceof String){
				d.type = Integer.parseInt((String) json.get("type"));
			}
		}
		return d;
	}

}
