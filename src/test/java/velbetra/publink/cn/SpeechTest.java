/*
 * Checks that NotifyService passes only the app's own notifications on to SpeechService, with
 * title and text joined, and that SpeechService comes to the foreground when created. It also
 * checks that the service ignores empty content, and that after speaking it leaves the foreground
 * and stops itself. The stubbed synthesizer logs "speak: <text>" and calls the listener's start
 * and finish at once, so the whole speech cycle ends before startCommand returns.
 */
package velbetra.publink.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import velbetra.publink.cn.service.NotifyService;
import velbetra.publink.cn.service.SpeechService;

/** The notification listener and the speech service. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private StatusBarNotification posted(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(app, "velbetra.publink.cn")
                .setContentTitle(title).setContentText(text).build();
        // Package and op package are both set to the given name, because the listener decides by
        // package whether to speak; id 7, uid, pid and post time have no effect on these checks.
        return new StatusBarNotification(packageName, packageName, 7, null, 0, 0, notification,
                Process.myUserHandle(), null, 0);
    }

    @Test
    public void ownNotificationsAreSpokenOthersIgnored() {
        NotifyService listener = Robolectric.buildService(NotifyService.class).create().get();
        listener.onNotificationPosted(posted("com.other.app", "标题", "内容"));
        // A notification from another package starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());

        listener.onNotificationPosted(posted("velbetra.publink.cn", "新工单", "请及时处理"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SpeechService.class.getName(), started.getComponent().getClassName());
        // Title and text are joined with no separator: "新工单" + "请及时处理".
        assertEquals("新工单请及时处理", started.getStringExtra("content"));
    }

    @Test
    public void speechServiceSpeaksContentThenLeavesForegroundAndStops() {
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        ServiceController<SpeechService> controller =
                Robolectric.buildService(SpeechService.class, new Intent().putExtra("content", "")).create();
        // create() alone already shows notification 1, so the service goes foreground in onCreate,
        // before any command arrives.
        assertNotNull(notifications.getNotification(1));
        controller.startCommand(0, 1);
        // Empty content reaches no speech call, and the service stays in the foreground.
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").isEmpty());
        assertNotNull(notifications.getNotification(1));

        // A second command on the same service with startId 2; because the stub reports finish
        // synchronously, the foreground exit and self-stop have happened by the next line.
        controller.withIntent(new Intent().putExtra("content", "新工单")).startCommand(0, 2);
        assertEquals("speak: 新工单", ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg);
        assertNull(notifications.getNotification(1));
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
