/*
 * Starts the app by setting up MMKV storage, then, only in the main process, registers for push
 * with the service that matches the device maker. On Huawei devices it fetches an HMS token on a
 * background thread and stores it under "clientid" in the MMKV instance from RomUtil. On Xiaomi
 * devices it registers with MiPush, and XMPushReceiver later stores the resulting ID under the
 * same key. Devices from other makers get no push registration here.
 */
package velbetra.publink.cn;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.dcloud.application.DCloudApplication;

import java.util.List;

import velbetra.publink.cn.utils.RomUtil;

public class MyApplication extends DCloudApplication {
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        mContext = this;
        // Lowercased so the equals checks below match "huawei" and "xiaomi" whatever case the
        // system reports.
        String manufacturerName = Build.MANUFACTURER.toLowerCase();
        Log.e("cdh", manufacturerName);
        // onCreate runs once for each process the app starts, so the push registration is limited
        // to the main process.
        if (shouldInit()) {
            // Called a second time only to get the root directory for the log. The first call
            // above already set up MMKV in every process.
            String root = MMKV.initialize(this);
            Log.e("cdh", "mmkv root: " + root);
            if (manufacturerName.equals("huawei")) {
                getToken();
            } else if (manufacturerName.equals("xiaomi")) {
                MiPushClient.registerPush(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            }
        }

    }

    /**
     * Runs the blocking token request on a new thread. Any exception is only logged, and the
     * stored client ID is left unchanged.
     */
    private void getToken() {
        // Fetch the token on a worker thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Obtain the app ID from the AGConnect config.
                    String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                    // Obtain a token.
                    String token = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        Log.e("cdh","get token:" + token);
                    }
                    // Check whether the token is obtained.
                    if (!TextUtils.isEmpty(token)) {
                        RomUtil.getMMKVInstance().encode("clientid",token);
                    }
                } catch (Exception e) {
                    Log.e("cdh","getToken failed, " + e);
                }
            }
        }.start();
    }

    /**
     * Returns true only when some running-process entry has this process's pid and a name equal to
     * the package name, which is the default name of the main process. A process with any other
     * name, such as package:push, returns false.
     */
    private boolean shouldInit() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


}
