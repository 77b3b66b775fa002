package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the push SDK's alias/tag callback (the SDK is not served by any registry).
 */
public interface TagAliasCallback {
    void gotResult(int status, String alias, Set<String> tags);
}
