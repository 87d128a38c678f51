/*
 * Drives the app's push handling by hand-building the intents that the stubbed Huawei and Xiaomi
 * SDKs turn into callbacks, then checks what the app did: the client id kept in storage, the log,
 * and the service or activity it started. HMS intents go straight to whichever service the
 * manifest declares for the messaging action. MiPush intents are broadcast to the app's own
 * package, and the main looper is drained so the receiver runs before the assertions. The token
 * and regId checks read storage through RomUtil.
 */
package velbetra.publink.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.ErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;

import io.dcloud.PandoraEntryActivity;
import velbetra.publink.cn.service.SpeechService;
import velbetra.publink.cn.utils.RomUtil;

/** What the Huawei and Xiaomi push servers deliver, through the manifest's services and receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the service that the manifest registers for the HMS action, as Android does. */
    private void deliverHms(Intent intent) throws Exception {
        intent.setAction("com.huawei.push.action.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving by action and package finds the service the manifest declares, so the test
        // follows the manifest instead of naming a class; if no service matches, resolveService
        // returns null and this line throws.
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // The stubbed HmsMessageService.onStartCommand sends a "token" extra to onNewToken and
        // anything else to onMessageReceived.
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    private void deliverMiPush(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Robolectric queues a broadcast on the main looper, so without idle() the receiver would
        // not have run when the assertions read its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the register result that the stubbed receiver reads: command "register", a resultCode
     * it reads with getLongExtra (hence the long parameter), and the regId as the only argument.
     */
    private static Intent registerResult(long resultCode, String regId) {
        return new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("command", "register")
                .putExtra("resultCode", resultCode)
                .putStringArrayListExtra("arguments", new ArrayList<>(Collections.singletonList(regId)));
    }

    @Test
    public void huaweiNewTokenIsStoredUnlessEmpty() throws Exception {
        deliverHms(new Intent().putExtra("token", "hw-token"));
        assertEquals("hw-token", RomUtil.getClientId());
        // An empty token must not overwrite the stored one, so the earlier "hw-token" is still
        // read back.
        deliverHms(new Intent().putExtra("token", ""));
        assertEquals("hw-token", RomUtil.getClientId());
    }

    @Test
    public void huaweiMessageIsLoggedAndNothingPosted() throws Exception {
        // With both "data" and "body" present, the stub builds a RemoteMessage that carries a
        // notification, yet the app only logs it and posts nothing.
        deliverHms(new Intent().putExtra("data", "{\"order\":\"42\"}").putExtra("body", "new order"));
        String log = ShadowLog.getLogsForTag("cdh").toString();
        assertTrue(log, log.contains("Message data payload: {\"order\":\"42\"}"));
        assertTrue(log, log.contains("Message Notification Body: new order"));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void xiaomiRegisterResultStoresRegIdOnlyOnSuccess() {
        // A failed register result must store nothing; null holds here because Robolectric gives
        // each test fresh preferences.
        deliverMiPush(registerResult(22022, "failed-id"));
        assertNull(RomUtil.getClientId());
        deliverMiPush(registerResult(ErrorCode.SUCCESS, "xm-reg-id"));
        assertEquals("xm-reg-id", RomUtil.getClientId());
    }

    @Test
    public void xiaomiArrivedMessageStartsSpeech() {
        // The stub turns the "content" extra into the message content, which the app passes on to
        // SpeechService under the same key.
        deliverMiPush(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").putExtra("content", "new order"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SpeechService.class.getName(), started.getComponent().getClassName());
        assertEquals("new order", started.getStringExtra("content"));
    }

    @Test
    public void xiaomiClickedMessageOpensEntryWithItsUrl() {
        deliverMiPush(new Intent("com.xiaomi.mipush.MESSAGE_CLICKED").putExtra("url", "https://example.com/order/42"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PandoraEntryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/order/42", opened.getStringExtra("url"));

        // Without a "url" extra the entry activity still opens, just with no url.
        deliverMiPush(new Intent("com.xiaomi.mipush.MESSAGE_CLICKED"));
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PandoraEntryActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getStringExtra("url"));
    }
}
