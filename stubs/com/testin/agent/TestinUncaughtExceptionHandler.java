/* Small working replacement for the crash SDK (see Agent): what the app may hand a crash on to. */
package com.testin.agent;

public interface TestinUncaughtExceptionHandler {
	void testinUncaughtException();
}
