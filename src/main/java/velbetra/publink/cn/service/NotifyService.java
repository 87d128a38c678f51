/*
 * Listens to notifications posted on the device. For those from this app's own package, it sends
 * the title followed by the text to SpeechService to be spoken. The other listener callbacks
 * either defer to the base class or show a long toast naming the callback. mContext is set in
 * onCreate and used by both paths. The two-argument onNotificationPosted calls super, whose
 * framework version forwards to the one-argument version, so each posted notification triggers
 * both the speech path and a toast.
 */
package velbetra.publink.cn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.widget.Toast;

public class NotifyService extends NotificationListenerService {
    private Context mContext;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the base class binder, which is what lets the system connect to the listener and
        // deliver notifications.
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Log.e("cdh", "NotifyService");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Notification notification = sbn.getNotification();
        // A posted entry without a Notification is dropped before any extras are read.
        if (notification == null) {
            return;
        }
        String packageName = sbn.getPackageName();
        // Only notifications from this app are spoken. Notifications from any other package return
        // with no action.
        if (packageName.equals("velbetra.publink.cn")) {
            Bundle bundle = notification.extras;
            if (null != bundle) {
                // A missing title or text becomes an empty string, and the two are joined with no
                // separator. For example, title "A" and text "B" give the content "AB".
                String title = bundle.getString(Notification.EXTRA_TITLE, "");
                String content = bundle.getString(Notification.EXTRA_TEXT, "");
                Log.e("cdh", "标题:" + title + "内容:" + content);
                Intent startIntent = new Intent(mContext.getApplicationContext(), SpeechService.class);
                startIntent.putExtra("content", title + content);
                // Sends the joined text as the "content" extra, which SpeechService reads in
                // onStartCommand.
                mContext.startService(startIntent);
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn, RankingMap rankingMap) {
        super.onNotificationPosted(sbn, rankingMap);
        Toast.makeText(mContext, "onNotificationPosted", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Toast.makeText(mContext, "onListenerConnected", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
        Toast.makeText(mContext, "onNotificationRankingUpdate", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onListenerHintsChanged(int hints) {
        super.onListenerHintsChanged(hints);
        Toast.makeText(mContext, "onListenerHintsChanged", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNotificationChannelModified(String pkg, UserHandle user, NotificationChannel channel, int modificationType) {
        super.onNotificationChannelModified(pkg, user, channel, modificationType);
        Toast.makeText(mContext, "onNotificationChannelModified", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNotificationChannelGroupModified(String pkg, UserHandle user, NotificationChannelGroup group, int modificationType) {
        super.onNotificationChannelGroupModified(pkg, user, group, modificationType);
        Toast.makeText(mContext, "onNotificationChannelGroupModified", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInterruptionFilterChanged(int interruptionFilter) {
        super.onInterruptionFilterChanged(interruptionFilter);
        Toast.makeText(mContext, "onInterruptionFilterChanged", Toast.LENGTH_LONG).show();
    }

    @Override
    public StatusBarNotification[] getActiveNotifications() {
        return super.getActiveNotifications();
    }

    @Override
    public StatusBarNotification[] getActiveNotifications(String[] keys) {
        return super.getActiveNotifications(keys);
    }

    @Override
    public RankingMap getCurrentRanking() {
        return super.getCurrentRanking();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // 通知被移除的回调函数
        Toast.makeText(mContext, "onNotificationRemoved", Toast.LENGTH_LONG).show();
        super.onNotificationRemoved(sbn);
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap ranking) {
        // Pass-through overloads. The framework versions forward to the shorter ones, so the
        // one-argument removal toast still shows.
        super.onNotificationRemoved(sbn, ranking);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap ranking, int reason) {
        super.onNotificationRemoved(sbn, ranking, reason);
    }

    @Override
    public void onListenerDisconnected() {
        // 通知侦听器断开连接
        super.onListenerDisconnected();
        Toast.makeText(mContext, "onListenerDisconnected", Toast.LENGTH_LONG).show();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns START_REDELIVER_INTENT without calling super. If the process is killed after a
        // start, the system restarts the service and redelivers the last intent.
        return START_REDELIVER_INTENT;
    }

}
