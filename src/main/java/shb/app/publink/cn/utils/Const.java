/*
 * Holds three public static, non-final credential strings: an app ID, an API key and a secret key.
 */
package shb.app.publink.cn.utils;

public class Const {
    public static String BD_APPID = "YOUR_BAIDU_APP_ID";
    public static String BD_APPKEY = "YOUR_BAIDU_API_KEY";
    public static String BD_SECRET = "YOUR_BAIDU_SECRET_KEY";

}
