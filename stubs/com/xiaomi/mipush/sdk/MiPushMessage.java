// Stand-in for Xiaomi MiPush's message (no official package): the content and the extra map.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {
    private final String mContent;
    private final Map<String, String> mExtra;

    public MiPushMessage(String content, Map<String, String> extra) {
        mContent = content;
        mExtra = extra;
    }

    public String getContent() {
        return mContent;
    }

    public Map<String, String> getExtra() {
        return mExtra;
    }

    @Override
    public String toString() {
        return "content=" + mContent + ", extra=" + mExtra;
    }
}
