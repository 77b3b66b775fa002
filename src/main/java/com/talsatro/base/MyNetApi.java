package com.talsatro.base;

import android.content.Context;

import com.talsatro.NetApi;

/**
 * 本应用的网络接口, 没有模拟数据时 mockData 返回 null
 */
public abstract class MyNetApi implements NetApi {

    @Override
    public String mockData(Context c) {
        return null;
    }
}
