/*
 * Starts the Java services once the engine activity exists: crash reporting first, then video,
 * speech, and the SDK, which SetSdk initialises at once. The back key goes to the SDK's exit flow.
 */
package com.dalneno;

import android.os.Bundle;
import android.view.KeyEvent;

import com.testin.agent.Agent;

import org.cocos2dx.DalneNo.R;
import org.cocos2dx.lua.AppActivity;

/** The game screen: it sets the Java parts going. */
public class MelftdActivity extends AppActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Agent.init(this, getString(R.string.crash_upload_url), false);
		PlayVideo.SetActivity(this);
		VoicePack.InitSpeech(this);
		BaseSdk.SetSdk(this, SdkHandler.sharedInstance());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the default back handling never closes the
			// screen. SdkHandlerTest expects only the exit dialog's positive button to end the
			// game.
			SdkHandler.sharedInstance().ucSdkExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
