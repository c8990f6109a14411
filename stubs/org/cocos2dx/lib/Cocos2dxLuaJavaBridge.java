/*
 * Stand-in for the cocos2d-x engine's Lua-Java bridge. There is no Lua state here: a call only shows,
 * in the log under the tag "Lua", what would have reached Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i("Lua", luaFunctionName + "(" + value + ")");
		return 0;
	}
}
