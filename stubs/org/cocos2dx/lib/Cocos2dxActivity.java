/*
 * Stand-in for the cocos2d-x engine's Java half: its activity. The engine (renderer, GL thread, Lua
 * state) is not rebuilt here; this only gives the project's code the members it calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext = null;

	public static Context getContext() {
		return sContext;
	}

	/**
	 * Only records the activity; cocos2d-x's own onCreate also builds its GL view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	/** There is no GL thread without the renderer: the work runs on the UI thread instead. */
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
