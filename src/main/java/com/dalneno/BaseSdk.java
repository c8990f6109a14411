/*
 * Routes calls from Lua to one registered SDK object and sends answers back to Lua. SetSdk must
 * run first: it stores the activity and the SDK in static fields that LuaCallSdk and ToLuaCall
 * read, and it runs SdkInit once. LuaCallSdk picks a method by function number and passes the JSON
 * only to the methods that take it. ToLuaCall posts to the GL thread and joins the id and the text
 * with a '|'.
 */
package com.dalneno;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The SDK layer between Lua and a sign-in and billing SDK. Lua calls LuaCallSdk with a function
 * number and a JSON string; the SDK answers Lua through ToLuaCall.
 */
public abstract class BaseSdk
{
	public static final int FUNC_INIT = 1;
	public static final int FUNC_LOGIN = 2;
	public static final int FUNC_RELOGIN = 3;
	public static final int FUNC_LOGOUT = 4;
	public static final int FUNC_PAY = 5;
	/**
	 * Numbers 11 and 15 reach SdkFunc1 and SdkFunc5, which do nothing unless a subclass overrides
	 * them.
	 */
	public static final int FUNC_1 = 11;
	public static final int FUNC_5 = 15;

	protected static Cocos2dxActivity activity;
	private static BaseSdk sdk;

	/** Registers the game's SDK and initialises it. */
	public static void SetSdk(Cocos2dxActivity in_act, BaseSdk in_sdk)
	{
		activity = in_act;
		sdk = in_sdk;
		sdk.SdkInit();
	}

	public Cocos2dxActivity getActivity()
	{
		return activity;
	}

	/** The entry that Lua calls. */
	public static void LuaCallSdk(int funcId, String strJson)
	{
		System.out.println("LuaCallSdk " + funcId + " " + strJson);
		switch (funcId) {
		case FUNC_INIT: sdk.SdkInit(); break;
		case FUNC_LOGIN: sdk.SdkLogin(); break;
		case FUNC_RELOGIN: sdk.SdkReLogin(); break;
		case FUNC_LOGOUT: sdk.SdkLogout(); break;
		case FUNC_PAY: sdk.SdkPay(strJson); break;
		case FUNC_1: sdk.SdkFunc1(strJson); break;
		case FUNC_5: sdk.SdkFunc5(strJson); break;
		// An unknown number is only logged, and Lua gets no answer.
		default: System.out.println("LuaCallSdk: no function " + funcId); break;
		}
	}

	/** Calls the Lua global G_FromJavaCall with "id|text" on the engine's GL thread. */
	public static void ToLuaCall(final int id, final String text)
	{
		activity.runOnGLThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Example: id 7 and text "text" give "7|text". The text is not escaped, so a '|'
				// inside it reaches Lua unchanged.
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("G_FromJavaCall", Integer.toString(id) + "|" + text);
			}
		});
	}

	protected abstract void SdkInit();
	protected abstract void SdkLogin();
	protected abstract void SdkReLogin();
	protected abstract void SdkLogout();
	protected abstract void SdkPay(String strJson);

	/** Extra functions: an SDK overrides those it has. */
	protected void SdkFunc1(String strJson)
	{
	}

	protected void SdkFunc5(String strJson)
	{
	}
}
