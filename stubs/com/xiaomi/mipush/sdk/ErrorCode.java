// Stand-in for Xiaomi MiPush's result codes (no official package).
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final long SUCCESS = 0;
}
