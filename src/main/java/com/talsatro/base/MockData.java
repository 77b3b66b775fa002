/*
 * Reads a debug answer file from the app's assets as text; if opening or reading fails, the result
 * is null.
 */
package com.talsatro.base;

import android.content.Context;

import com.talsatro.RestSyncTask;

import java.io.IOException;

/**
 * 调试用的模拟数据, 放在 assets 中
 */
public class MockData {

    /**
     * @return 该文件的内容, 没有该文件时返回 null
     */
    public static String getMock(Context c, String fileName) {
        try {
            return RestSyncTask.readText(c.getAssets().open(fileName));
        } catch (IOException e) {
            return null;
        }
    }
}
