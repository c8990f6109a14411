/* Stand-in for the speech SDK: see SpeechRecognizer. */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
