/*
 * Allows every permission check except exit, whose status goes into the message, as in "exit 0".
 */
package shadows;

import java.security.Permission;

/** Turns System.exit into a SecurityException, so that a test survives the game's exit. */
public class NoExit extends SecurityManager {
	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkExit(int status) {
		throw new SecurityException("exit " + status);
	}
}
