/* Stand-in for the speech SDK: see SpeechRecognizer. */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
