/*
 * Plain stand-in for the speech SDK's recognizer: there is no microphone and no recognition service
 * here. A listening session ends when it is stopped: with the result a test handed in through
 * speak(), as what was said, or else with the SDK's no-speech error, 10118. Calls are logged under
 * the tag "SpeechRecognizer".
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpeechRecognizer {
	public static final int ERROR_NO_SPEECH = 10118;
	private static final String TAG = "SpeechRecognizer";
	private static String spoken = null;
	private final Map<String, String> params = new LinkedHashMap<>();
	private RecognizerListener listener = null;

	/** What the next listening session hears, as the result string the service would give. */
	public static void speak(String resultString) {
		spoken = resultString;
	}

	public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (initListener != null) {
			initListener.onInit(0);
		}
		return recognizer;
	}

	/** A null value removes the parameter; "params" with null clears them all. */
	public boolean setParameter(String key, String value) {
		if ("params".equals(key) && value == null) {
			params.clear();
		} else if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
		return true;
	}

	public int startListening(RecognizerListener recognizerListener) {
		Log.i(TAG, "startListening " + params);
		listener = recognizerListener;
		listener.onBeginOfSpeech();
		return 0;
	}

	public void stopListening() {
		Log.i(TAG, "stopListening");
		if (listener == null) {
			return;
		}
		RecognizerListener ending = listener;
		listener = null;
		ending.onEndOfSpeech();
		if (spoken == null) {
			ending.onError(new SpeechError(ERROR_NO_SPEECH));
		} else {
			String said = spoken;
			spoken = null;
			ending.onResult(new RecognizerResult(said), true);
		}
	}
}
