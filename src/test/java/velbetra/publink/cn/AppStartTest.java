package velbetra.publink.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import velbetra.publink.cn.utils.RomUtil;

/** The host creates MyApplication from the manifest, which registers for push by maker. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startRegistersForPushByMaker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The host's own maker is neither Huawei nor Xiaomi: nothing is registered.
        assertNull(RomUtil.getClientId());

        ShadowBuild.setManufacturer("Xiaomi");
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        String regId = RomUtil.getClientId();
        assertNotNull(regId);

        ShadowBuild.setManufacturer("HUAWEI");
        app.onCreate();
        String token = HmsInstanceId.getInstance(app).getToken("YOUR_HUAWEI_APP_ID", "HCM");
        // The token is fetched on a worker thread.
        for (int i = 0; i < 500 && !token.equals(RomUtil.getClientId()); i++) {
            Thread.sleep(10);
        }
        assertEquals(token, RomUtil.getClientId());
    }
}
