package com.talsatro.base;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 调试用的模拟数据, 放在 assets 中
 */
public class MockData {

    /**
     * @return 该文件的内容, 没有该文件时返回 null
     */
    public static String getMock(Context c, String fileName) {
        try {
            InputStream in = c.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                out.write(b, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
