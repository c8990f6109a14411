/*
 * Checks that PlayVideo lays a VideoView and a skip button over the game's window. Both must go
 * when the video ends, is skipped, or cannot be opened, and Lua is told with id 20 each time.
 * Robolectric's ShadowMediaPlayer plays on the looper's virtual clock, so idling the main looper
 * advances playback.
 */
package com.dalneno;

import static com.dalneno.StartTest.luaCalls;
import static com.dalneno.StartTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.DalneNo.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {
	private MelftdActivity game;

	@Before
	public void startWithAVideoDecoder() {
		// The device's decoder is the host's part: it reports a one-second video.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		game = startGame();
		// The flag lives on the shared PlayVideo instance, so it is cleared here in case an
		// earlier test left it true.
		PlayVideo.shareInstance().isvideofinished = false;
	}

	private View skipButton() {
		return game.getWindow().getDecorView().findViewById(R.id.skipbutton);
	}

	private boolean videoShown() {
		ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
		// Only the decor view's direct children are searched, which is where the test expects the
		// VideoView to be added.
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof VideoView) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void videoPlaysOverTheGameUntilItEnds() {
		PlayVideo.PlayVideo("intro.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(game.getString(R.string.video_skip), ((Button) skipButton()).getText().toString());
		assertTrue(videoShown());

		// Two seconds is longer than the one-second video, so onCompletion fires and the finish
		// path runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(videoShown());
		assertNull(skipButton());
		assertTrue(PlayVideo.isVideoFinished());
		assertEquals(Arrays.asList("20|"), luaCalls());
	}

	@Test
	public void skipStopsTheVideo() {
		PlayVideo.PlayVideo("intro.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		skipButton().performClick();
		assertFalse(videoShown());
		assertNull(skipButton());
		assertTrue(PlayVideo.isVideoFinished());
		assertTrue(luaCalls().contains("20|"));
	}

	@Test
	public void missingVideoIsCaughtAndTheGameGoesOn() {
		// No such asset exists. The test expects the failure to be caught, the skip button to be
		// shown anyway, and a click on it to still report 20.
		PlayVideo.PlayVideo("missing.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		skipButton().performClick();
		assertNull(skipButton());
		assertTrue(luaCalls().contains("20|"));
	}
}
