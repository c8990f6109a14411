/*
 * Forwards straight to MelftdActivity and finishes itself, so it does not stay on the back stack
 * under the game.
 */
package com.dalneno;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The launcher, and what a tap on the game's notification opens: it hands on to the game screen. */
public class StartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MelftdActivity.class));
		finish();
	}
}
