/*
 * Opens the system dialer with the given number already filled in; the user still has to place the
 * call.
 */
package com.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ContactUtil {

    /**
     * 打开拨号界面
     */
    public static void toPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
