/*
 * Checks VoicePack's listening and playback against the speech recognizer and ShadowAudioTrack.
 * What the recognizer was asked, what reached Lua and what went to the engine are read from logs.
 * Listening reports to Lua with id 32 (no result, or an error code) and to the engine with id 30
 * (audio path and text). Playback sends id 31 to the engine once the data is written.
 */
package com.dalneno;

import static com.dalneno.StartTest.logs;
import static com.dalneno.StartTest.luaCalls;
import static com.dalneno.StartTest.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class VoicePackTest {
	/** What VoicePack handed the engine's C++ half (see shadows.ShadowVoicePack). */
	private static List<String> engineCalls() {
		return logs("Engine");
	}

	private static List<String> recognizerCalls() {
		return logs("SpeechRecognizer");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listeningStartsWithTheParametersAndNoSpeechTellsLua() {
		startGame();
		VoicePack.sharedInstance().StartListen();
		idle();
		String start = recognizerCalls().get(0);
		// The parameters are checked as a map's text: the cloud engine, JSON results, a mandarin
		// accent, and the audio saved to a file ending in wavaudio.pcm.
		assertTrue(start, start.startsWith("startListening {engine_type=cloud, result_type=json, language=, accent=mandarin, "));
		assertTrue(start, start.endsWith("/dalneno/iflytek/wavaudio.pcm}"));

		VoicePack.sharedInstance().StopListen();
		idle();
		assertEquals("stopListening", recognizerCalls().get(1));
		// Stopping with nothing recognised is expected to send id 32 with empty text.
		assertEquals(Arrays.asList("32|"), luaCalls());
	}

	@Test
	public void whatWasSaidGoesToTheEngine() {
		startGame();
		// speak queues the result that the next listen returns. Its two fragments are joined in
		// order into "nihao".
		SpeechRecognizer.speak("{\"\":[{\"\":[{\"\":\"ni\"}]},{\"\":[{\"\":\"hao\"}]}]}");
		VoicePack.sharedInstance().StartListen();
		VoicePack.sharedInstance().StopListen();
		idle();
		String heard = engineCalls().get(0);
		// The engine call holds id 30, the Lua function name, "30|", the audio file path, and then
		// the text.
		assertTrue(heard, heard.matches("30 G_FromJavaCall 30\\| \\S+/dalneno/iflytek/wavaudio\\.pcm nihao"));
	}

	@Test
	public void anErrorAfterPartialTextTellsLuaAndDropsThatText() throws Exception {
		startGame();
		// recognizerListener is a private static field, reached by reflection so the test can feed
		// results to it directly.
		Field field = VoicePack.class.getDeclaredField("recognizerListener");
		field.setAccessible(true);
		RecognizerListener listener = (RecognizerListener) field.get(null);
		listener.onResult(new RecognizerResult("{\"\":[{\"\":[{\"\":\"ni\"}]}]}"), false);
		// An error after a partial result must report its code with id 32 and drop "ni", so the
		// next recognition yields only "hao".
		listener.onError(new SpeechError(20001));
		SpeechRecognizer.speak("{\"\":[{\"\":[{\"\":\"hao\"}]}]}");
		VoicePack.sharedInstance().StartListen();
		VoicePack.sharedInstance().StopListen();
		idle();
		assertEquals(Arrays.asList("32|20001"), luaCalls());
		assertTrue(engineCalls().get(0), engineCalls().get(0).endsWith(" hao"));
	}

	@Test
	public void voiceDataPlaysInChunksThenTheEngineHears31() throws Exception {
		startGame();
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		List<Integer> chunks = new ArrayList<>();
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, audioData, format) -> {
			played.write(audioData, 0, audioData.length);
			chunks.add(audioData.length);
		};
		ShadowAudioTrack.addAudioDataListener(listener);
		try {
			byte[] pcm = new byte[10000];
			for (int i = 0; i < pcm.length; i++) {
				// A repeating 0-to-255 pattern makes any lost or reordered chunk fail the array
				// comparison.
				pcm[i] = (byte) i;
			}
			VoicePack.sharedInstance().PlayVoiceData(pcm);
			// A second request while the first is still playing is expected to be ignored. Only
			// pcm is played, and only one 31 call reaches the engine.
			VoicePack.sharedInstance().PlayVoiceData(new byte[] {1, 2, 3});
			idle();
			// Waits at most five seconds for the playback thread, then idles again to run what it
			// posted.
			VoicePack.mThread.join(5000);
			idle();
			assertArrayEquals(pcm, played.toByteArray());
			assertTrue(chunks.toString(), chunks.size() > 1);
			assertEquals(1, engineCalls().size());
			assertTrue(engineCalls().get(0), engineCalls().get(0).startsWith("31 G_FromJavaCall 31| "));
		} finally {
			// The audio data listener is registered statically, so it is removed here to keep it
			// from hearing later tests.
			ShadowAudioTrack.removeAudioDataListener(listener);
		}
	}
}
