// Stand-in for Baidu TTS's error report (not served).
package com.baidu.tts.client;

public class SpeechError {
}
