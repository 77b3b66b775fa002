/*
 * Holds the server's answer to a version check, parsed from a JSON object and copied to and from a
 * Parcel.
 */
package com.zenrovel.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionData implements Parcelable{
	
	//是否更新
	public int isUpdate;
	
	//版本号
	public String versionName;
	
	//更新描述
	public String versionDescription;
	
	//下载地址
	public String downUrl;
	
	/**
	 * Throws JSONException if body is not a JSON object. isUpdate must be a JSON integer and the
	 * text fields JSON strings, else the casts throw ClassCastException; missing keys leave 0 or
	 * null.
	 */
	public static VersionData parseJson(final String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		VersionData d = new VersionData();

		if (json.has("isUpdate")) {
			d.isUpdate = (Integer) json.get("isUpdate");
		}

		if (json.has("versionName")) {
			d.versionName = (String) json.get("versionName");
		}

		if (json.has("versionDescription")) {
			d.versionDescription = (String) json.get("versionDescription");
		}

		if (json.has("downUrl")) {
			d.downUrl = (String) json.get("downUrl");
		}

		return d;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads these back in the same order: one int, then three strings.
		dest.writeInt(isUpdate);
		dest.writeString(versionName);
		dest.writeString(versionDescription);
		dest.writeString(downUrl);
	}
	
	public static Parcelable.Creator<VersionData> getCreator() {
		return CREATOR;
	}
	
	public static final Parcelable.Creator<VersionData> CREATOR = new Parcelable.Creator<VersionData>() {
		
		@Override
		public VersionData[] newArray(int size) {
			return new VersionData[size];
		}
		
		@Override
		public VersionData createFromParcel(Parcel source) {
			VersionData obj = new VersionData();
			obj.isUpdate = source.readInt();
			obj.versionName = source.readString();
			obj.versionDescription = source.readString();
			obj.downUrl = source.readString();
			return obj;
		}
	};

}
