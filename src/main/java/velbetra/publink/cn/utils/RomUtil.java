package velbetra.publink.cn.utils;

import com.tencent.mmkv.MMKV;

/**
 * Access to the MMKV storage that holds the push client id under "clientid".
 */
public class RomUtil {

    public static MMKV getMMKVInstance() {
        return MMKV.defaultMMKV();
    }

    public static String getClientId() {
        return getMMKVInstance().decodeString("clientid");
    }
}
