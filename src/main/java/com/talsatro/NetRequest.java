/*
 * Form parameters for one call, kept in insertion order; a repeated key keeps its first place but
 * takes the last value.
 */
package com.talsatro;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求参数, 按加入的顺序发送
 */
public class NetRequest {
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();

    public void addHttpParam(String key, String value) {
        mParams.put(key, value);
    }

    public Map<String, String> getHttpParams() {
        return mParams;
    }
}
