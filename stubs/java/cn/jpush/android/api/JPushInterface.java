package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the push service's client SDK, which no registry serves and which needs the push
 * service itself. It keeps no connection: it answers alias and tag registration through the
 * callback with what it was given, and names the broadcast actions and extra that the app's push
 * receiver reads. A test sends those broadcasts in place of the service.
 */
public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.api.ACTION_NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.api.ACTION_NOTIFICATION_OPENED";
    /** JSON text of the pushed message's extra fields. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.api.EXTRA_EXTRA";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        callback.gotResult(0, alias, tags);
    }

    public static void clearAllNotifications(Context context) {
    }
}
