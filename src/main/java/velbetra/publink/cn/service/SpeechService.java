/*
 * Runs as a service that reads text aloud with an online speech synthesizer. onCreate configures
 * and initializes the synthesizer once, and each start command passes its "content" extra to
 * speak. From O on, the service first enters the foreground with a bare notification on a
 * low-importance channel, so callers can start it with startForegroundService. Synthesizer events
 * come back through the listener methods, and when utterance "0" finishes the service leaves the
 * foreground and stops.
 */
package velbetra.publink.cn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.xiaomi.push.service.XMJobService;

import velbetra.publink.cn.utils.Const;

public class SpeechService extends XMJobService implements SpeechSynthesizerListener {
    protected SpeechSynthesizer mSpeechSynthesizer;
    NotificationManager notificationManager;


    @Override
    public void onCreate() {
        super.onCreate();
        // Android requires startForeground soon after startForegroundService, so it runs here
        // before the slower synthesizer setup. Notification ID 1 is later removed by
        // stopForeground(true).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("velbetra.publink.cn", "售后宝", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "velbetra.publink.cn").build();
            startForeground(1, notification);
        }
        // getInstance returns one shared synthesizer. Context, listener and credentials are set
        // before auth and initTts so both calls use them.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(this);
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);
        mSpeechSynthesizer.setAppId(Const.BD_APPID);
        mSpeechSynthesizer.setApiKey(Const.BD_APPKEY, Const.BD_SECRET);
        mSpeechSynthesizer.auth(TtsMode.ONLINE);
        // 发音人（在线引擎）
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 音频编码与码率
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_PCM);
        // PCM encoding is paired with the PCM bit rate constant.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_PCM);
        mSpeechSynthesizer.initTts(TtsMode.ONLINE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, which a restart may deliver, or an empty content skips speaking. The base
        // class still decides the returned start mode.
        if (intent != null) {
            String content = intent.getStringExtra("content");
            Log.e("cdh","content:" + content);
            if (!TextUtils.isEmpty(content)) {
                Log.e("cdh", "mSpeechSynthesizer:" + mSpeechSynthesizer);
                // Each start command requests one utterance from the same synthesizer, so several
                // notifications in a row each call speak.
                mSpeechSynthesizer.speak(content);
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only through start commands.
        return null;
    }

    /**
     * Synthesis events are left empty, and only playback events are logged.
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {

    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {

    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Log.e("cdh","onSpeechStart:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        Log.e("cdh","onSpeechProgressChanged:" + utteranceId);
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        Log.e("cdh","onSpeechFinish:" + utteranceId);

        // When utterance "0" finishes, the service leaves the foreground, which removes
        // notification 1, and stops itself. notificationManager is set only from O on, so on
        // older versions, where the service never entered the foreground, it keeps running.
        if ("0".equals(utteranceId) && notificationManager != null) {
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // Only logs the error. Stopping the service happens solely in onSpeechFinish.
        Log.e("cdh","onError:" + utteranceId + "," + speechError.toString());
    }
}
