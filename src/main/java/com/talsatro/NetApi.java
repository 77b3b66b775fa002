package com.talsatro;

import android.content.Context;

import org.json.JSONException;

/**
 * 一个网络接口: 地址, 返回数据的解析, 出错提示和调试用的模拟数据
 */
public interface NetApi {

    String getPath();

    /**
     * @param body 返回的 body 的 JSON 文本, 没有 body 时为 null
     */
    Object parseBody(String body) throws JSONException;

    int getErrorString();

    /**
     * @return 调试时代替服务器的完整返回文本
     */
    String mockData(Context c);
}
