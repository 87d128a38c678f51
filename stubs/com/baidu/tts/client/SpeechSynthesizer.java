// Stand-in for Baidu TTS's synthesizer (not served; online speech needs Baidu's servers and a
// speaker). One shared instance keeps what it is given; speak(text) writes "speak: <text>" to the
// log under tag SpeechSynthesizer and reports utterance "0" to the listener as started and finished.
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_AUDIO_ENCODE = "audio_encode";
    public static final String PARAM_AUDIO_RATE = "audio_rate";
    public static final String AUDIO_ENCODE_PCM = "pcm";
    public static final String AUDIO_BITRATE_PCM = "pcm_rate";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> mParams = new HashMap<>();
    private Context mContext;
    private SpeechSynthesizerListener mListener;
    private String mAppId;
    private String mApiKey;
    private String mSecretKey;
    private TtsMode mAuthMode;
    private TtsMode mTtsMode;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setApiKey(String apiKey, String secretKey) {
        mApiKey = apiKey;
        mSecretKey = secretKey;
    }

    public void auth(TtsMode mode) {
        mAuthMode = mode;
    }

    public void setParam(String key, String value) {
        mParams.put(key, value);
    }

    public void initTts(TtsMode mode) {
        mTtsMode = mode;
    }

    public void speak(String text) {
        Log.i("SpeechSynthesizer", "speak: " + text);
        mListener.onSynthesizeStart("0");
        mListener.onSpeechStart("0");
        mListener.onSpeechFinish("0");
    }
}
