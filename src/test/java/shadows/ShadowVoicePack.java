/*
 * Robolectric shadow: in tests that register it, VoicePack's static PostVoicePackMsg only writes
 * its arguments to the log.
 */
package shadows;

import android.util.Log;

import com.dalneno.VoicePack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the engine's C++ half behind VoicePack's native call: logs what reaches it under "Engine". */
@Implements(VoicePack.class)
public class ShadowVoicePack {
	@Implementation
	protected static void PostVoicePackMsg(int msgID, String funcName, String param, String filePath, String content) {
		// Null arguments print as "null", so the call (3, "play", null, "a.amr", "") logs "3 play
		// null a.amr " with a trailing space.
		Log.i("Engine", msgID + " " + funcName + " " + param + " " + filePath + " " + content);
	}
}
