// Stand-in for the JPush alias/tags result callback (cn.jpush.android.api.TagAliasCallback).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 = done; 6002 = timed out. */
    void gotResult(int code, String alias, Set<String> tags);
}
