/*
 * Receives Huawei push callbacks. A new token is saved under "clientid" in MMKV, replacing any
 * earlier value, and incoming messages are only logged. A helper builds a notification whose tap
 * opens PandoraEntryActivity with a url extra. The sent and send-error callbacks only log or defer
 * to the base class.
 */
package velbetra.publink.cn.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import io.dcloud.PandoraEntryActivity;

import velbetra.publink.cn.R;
import velbetra.publink.cn.utils.RomUtil;

public class HWPushService extends HmsMessageService {
    private Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("cdh", "hw token:" + token);
        // Empty tokens are skipped so an earlier stored ID is not overwritten with an empty one.
        // The log shows what RomUtil.getClientId returns after the write.
        if (!TextUtils.isEmpty(token)){
            RomUtil.getMMKVInstance().encode("clientid",token);
            Log.e("cdh","onNewToken:" + RomUtil.getClientId());
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Logs the notification object itself, which may be null. Its body is read only after the
        // null check below.
        Log.e("cdh", "Message Notification Body: " + message.getNotification());
        // Check whether the data message is not empty.
        if (message.getData().length() > 0) {
            Log.e("cdh","Message data payload: " + message.getData());
        }

        // Check whether the notification message is not empty.
        if (message.getNotification() != null) {
            Log.e("cdh","Message Notification Body: " + message.getNotification().getBody());
        }

    }

    /**
     * From Android O a notification must name a channel, so the channel is created first. Creating
     * a channel whose ID already exists does not add a second one.
     */
    private void showNotificationIcon(Context context, String title, String text, String url) {
        Notification.Builder builder = null;
        NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("velbetra.publink.cn","售后宝", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
            // The channel ID passed here must equal the one given to the NotificationChannel
            // above, or the notification has no channel to post to.
            builder = new Notification.Builder(context, "velbetra.publink.cn");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.logo)
                .setLargeIcon(
                        BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.logo))
                .setWhen(System.currentTimeMillis()).setTicker(title)
                .setContentTitle(title).setContentText(text)
                .setOngoing(false).setAutoCancel(true);

        Intent intent = new Intent(context, PandoraEntryActivity.class);
        intent.putExtra("url",url);
        Log.e("cdh",url);
        // NEW_TASK is needed because the context here is a service, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent
                .FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Request code 0 and FLAG_UPDATE_CURRENT make every notification share one PendingIntent,
        // because intents that differ only in extras count as equal. Tapping an older notification
        // therefore opens the url of the newest one.
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        if (manager != null) {
            // The ID is the millisecond clock cast to int, which keeps its low 32 bits.
            // Notifications posted in different milliseconds get separate IDs and do not replace
            // each other.
            manager.notify((int) System.currentTimeMillis(), notification);
        }
    }
    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        Log.e("cdh","s==" + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
    }

}
