/*
 * Plays a byte buffer as 16 kHz mono 16-bit PCM, in chunks of the track's prime play size. When it
 * finishes, it sends PLAY_OVER to the given handler so VoicePack can accept the next clip.
 */
package com.dalneno;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Message;

public class VoiceThread implements Runnable{
		
		byte[] data;
		final int PLAY_OVER = 3;
		Handler mHandler;
		public VoiceThread(byte[] in_data, Handler in_handler)
		{
			data = in_data;
			mHandler = in_handler;
		}

		@Override
		public void run() {
			// A null or empty buffer returns at once, and no PLAY_OVER message is sent.
			if(data == null || data.length == 0)
				return;
			VoiceAudioTrack myAudioTrack = new VoiceAudioTrack(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
	    	myAudioTrack.init();
	    	int playSize = myAudioTrack.getPrimePlaySize();
	    	
	    	try {
		    	// Offsets step by playSize. With playSize 1024 and 2500 bytes, chunks start at 0,
		    	// 1024 and 2048, and the last call still passes 1024 as the length.
		    	for (int i = 0; playSize * i < data.length; i++) {
					Thread.sleep(0);
					myAudioTrack.playAudioTrack(data, i * playSize, playSize);
		    	}
	    	} catch (Exception e) {
			}
	    	// An exception ends the loop without being logged, but the track is still released and
	    	// PLAY_OVER is still sent.
	    	myAudioTrack.release();
	    	
	    	Message msg = new Message();
	    	msg.what = PLAY_OVER;
			mHandler.sendMessage(msg);
		}
		
	}
