/*
 * Drives speech recognition and raw voice playback for the game and reports the results to native
 * code. InitSpeech must run first: it stores the activity, builds the handler and creates the
 * recognizer. The public methods post messages to that handler, which starts or stops listening,
 * or hands voice bytes to a VoiceThread. Recognized text builds up in m_text and is sent when the
 * last chunk arrives, and the end of playback comes back as PLAY_OVER. All state is static and
 * shared.
 */
package com.dalneno;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoicePack {
	/**
	 * Message codes for uiHandler. PLAY_OVER has the same value, 3, that VoiceThread sends when
	 * playback ends.
	 */
	private static final int START_LISTEN = 1;
	private static final int STOP_LISTEN = 2;
	private static final int PLAY_OVER = 3;
	private static final int START_PLAY = 4;
	
	private static String TAG = "VoicePack";
	private static VoicePack instance = new VoicePack();
	private static MelftdActivity activity;
	private static String filePath = "";
	/**
	 * Holds partial recognition text across onResult calls. It is cleared after the last result
	 * and on any error.
	 */
	private static String m_text = "";
	private static SpeechRecognizer mIat;
	private static Handler uiHandler;
	public static byte[] data = null;
	/**
	 * Non-null while a playback thread is running. START_PLAY does nothing until PLAY_OVER clears
	 * it, so only one clip plays at a time.
	 */
	public static Thread mThread = null;
	
	static public VoicePack sharedInstance(){
	  return instance;
	}
	
	private static InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			Log.d(TAG, "SpeechRecognizer init() code = " + code);
	        
		}
	};
	
	private static RecognizerListener recognizerListener = new RecognizerListener() {
		
		@Override
		public void onVolumeChanged(int arg0) {
		}
		
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			Log.d(TAG, results.getResultString());
			String res = results.getResultString();
			// Each partial result is turned into plain text and appended. Only when isLast is true
			// is the whole text sent with id 30 and the buffer reset; for example, chunks "ab" and
			// then "c" (last) send "abc".
			String text = GetResultText(res);
			
			m_text += text;
			if(isLast)
			{
				SendMsgToLua(30, m_text);
				m_text = "";
			}
		}
		
		@Override
		public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
		}
		
		@Override
		public void onError(SpeechError error) {
			m_text = "";
			// Both branches use id 32. Error 10118 is sent with an empty string; any other code is
			// sent as its decimal text, so 20001 becomes "20001".
			if(error.getErrorCode() == 10118)
			{
				BaseSdk.ToLuaCall(32, "");
			}
			else
			{
				BaseSdk.ToLuaCall(32, Integer.toString(error.getErrorCode()));
			}
		}
		
		@Override
		public void onEndOfSpeech() {
		}
		
		
		@Override
		public void onBeginOfSpeech() {
		}
	};
	
	static public void InitSpeech(MelftdActivity in_act)
	{
		activity = in_act;
		CreateHandler();
		mIat = SpeechRecognizer.createRecognizer(in_act, mInitListener);
		// This path is handed to the recognizer in setParam and is also passed to native code with
		// every message from SendMsgToLua.
		filePath = Environment.getExternalStorageDirectory().getPath() + "/dalneno/iflytek/wavaudio.pcm";
	}

	private static void CreateHandler() {
		// A Handler built without a Looper binds to the calling thread's looper, so InitSpeech
		// must run on a thread that has one, and messages are handled on that thread.
		uiHandler = new Handler() {
 	         public void handleMessage(Message msg) 
 	         {
	        	 switch(msg.what)
				{
				case START_LISTEN:
					setParam();
					mIat.startListening(recognizerListener);
					break;
				case STOP_LISTEN:
					mIat.stopListening();
					break;
				case START_PLAY:
				{
					// The array is stored in the static data field even when a clip is already
					// playing and this one is not played.
					data = (byte[])msg.obj;
					if(mThread == null)
					{
						mThread = new Thread(new VoiceThread(data, uiHandler));
						mThread.start();
					}
					break;
				}
				case PLAY_OVER:
				{
					// Clearing mThread lets the next START_PLAY start a thread; after that, id 31
					// is sent.
					mThread = null;
					SendMsgToLua(31,"");
					break;
				}
				default:
					break;
				}
 	        }
		 }; 
	}
	
	public void StartListen()
	{
		Message msg = new Message();
		msg.what = START_LISTEN;
		// The handler does not read obj for START_LISTEN or STOP_LISTEN; only START_PLAY uses obj.
		msg.obj = "StartListen";
		uiHandler.sendMessage(msg);	
	}
	
	public void StopListen()
	{
		Message msg = new Message();
		msg.what = STOP_LISTEN;
		msg.obj = "StopListen";
		uiHandler.sendMessage(msg);	
	}
	
	public void PlayVoiceData(byte[] voiceData)
	{
		Message msg = new Message();
		msg.what = START_PLAY;
		msg.obj = voiceData;
		uiHandler.sendMessage(msg);	
	}
	
	/**
	 * Runs before every startListening, so each session starts from these values.
	 */
	public static void setParam()
	{
		// 清空参数
		mIat.setParameter("params", null);
		
		// 设置听写引擎
		mIat.setParameter("engine_type", "cloud");
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");
		
		//设置语言
		mIat.setParameter("language", "");

		// 设置语言区域
		mIat.setParameter("accent", "mandarin");
		
		mIat.setParameter("", "5000");
		
		mIat.setParameter("", "1800");
		
		// 设置音量
		mIat.setParameter("volume", "100");
		
		mIat.setParameter("", "1");
		
		mIat.setParameter("asr_audio_path", filePath);
	}
	
	/**
	 * Reads one array; from each element it takes the first entry of an inner array and appends
	 * one string field. If parsing fails, whatever text was gathered so far is returned, which is
	 * an empty string if nothing was read.
	 */
	private static String GetResultText(String json_in)
	{
		StringBuffer ret = new StringBuffer();
		try {
			JSONTokener tokener = new JSONTokener(json_in);
			JSONObject joResult = new JSONObject(tokener);
			
			JSONArray words = joResult.getJSONArray("");
			for (int i = 0; i < words.length(); i++) {
				JSONObject wsItem = words.getJSONObject(i);
				JSONArray items = wsItem.getJSONArray("");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString(""));
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		return ret.toString();
	}
	
	private static void SendMsgToLua(final int msgID,final String strContent)
	{
		activity.runOnGLThread(new Runnable()
		{
			@Override
			public void run() 
			{
				String strFuncName = "G_FromJavaCall";
				// The parameter is the message id followed by "|", so 30 gives "30|". This runs on
				// the GL thread.
				String strParam = Integer.toString(msgID) + "|";
												
				PostVoicePackMsg(msgID, strFuncName, strParam, filePath, strContent);
			}
		});
	}

	/**
	 * Implemented in native code.
	 */
	public static native void PostVoicePackMsg(int msgID, String funcName, String param, String filePath, String content);
}
