/*
 * Holds the logged-in account returned by login, read from a JSON object and written to or read
 * from a Parcel as five strings.
 */
package com.zenrovel.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Account implements Parcelable{
	
	public String token;
	
	public String cellName;
	
	public String cellID;
	
	public String propertyName;
	
	public String propertyID;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads these five strings back in this same order; changing one side
		// alone shifts every field.
		dest.writeString(token);
		dest.writeString(cellName);
		dest.writeString(cellID);
		dest.writeString(propertyName);
		dest.writeString(propertyID);
	}
	
	public static Parcelable.Creator<Account> getCreator() {
		return CREATOR;
	}
	
	public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
		
		@Override
		public Account[] newArray(int size) {
			return new Account[size];
		}
		
		@Override
		public Account createFromParcel(Parcel source) {
			Account obj = new Account();
			obj.token = source.readString();
			obj.cellName = source.readString();
			obj.cellID = source.readString();
			obj.propertyName = source.readString();
			obj.propertyID = source.readString();
			return obj;
		}
	};
	
	/**
	 * 返回JSON(Object)数据转化为对象
	 */
	public static Account parseJson(final String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		return parseJson(json);
	}
	
	/**
	 * 返回JSON(Object)数据转化为对象
	 */
	private static Account parseJson(final JSONObject json) throws JSONException {
		Account d = new Account();

		if (json.has("token")) {
			// toString accepts a token sent as a number as well as a string; the other fields must
			// be JSON strings, since any other value type, null included, makes their cast throw
			// ClassCastException.
			d.token = json.get("token").toString();
		}
		if (json.has("cellName")) {
			d.cellName = (String) json.get("cellName");
		}
		if (json.has("cellID")) {
			d.cellID = (String) json.get("cellID");
		}
		if (json.has("propertyName")) {
			d.propertyName = (String) json.get("propertyName");
		}
		if (json.has("propertyID")) {
			d.propertyID = (String) json.get("propertyID");
		}
		return d;
	}


}
