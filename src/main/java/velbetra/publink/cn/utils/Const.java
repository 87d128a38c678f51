/*
 * Holds three public static strings shared across the whole process.
 */
package velbetra.publink.cn.utils;

public class Const {
    /**
     * Not final, so any reassignment is seen by every reader.
     */
    public static String BD_APPID = "YOUR_BD_APPID";
    public static String BD_APPKEY = "YOUR_BD_APPKEY";
    public static String BD_SECRET = "YOUR_BD_SECRET";
}
