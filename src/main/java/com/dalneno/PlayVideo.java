/*
 * Plays a video from the app's assets on top of the activity's window, with a skip button over it,
 * and tells the Lua side when playback ends. SetActivity has to be called first. The static
 * PlayVideo then posts ShowVideo to the UI thread. The single shared instance holds the views so
 * that onVideoFinish can remove them. Finishing and skipping both send message id 20 through
 * BaseSdk.ToLuaCall.
 */
package com.dalneno;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.IOException;

import org.cocos2dx.DalneNo.R;

public class PlayVideo implements VideoView.OnFinishListener{

	/**
	 * Created on first use by shareInstance; every static entry point goes through this one
	 * object.
	 */
	private static PlayVideo instance = null;
	/**
	 * While this is null, PlayVideo returns at once and ShowVideo does nothing.
	 */
	private static MelftdActivity activity = null;
	VideoView videoView;
	ViewGroup viewgroup = null;
	/**
	 * Only onVideoFinish sets this to true, and nothing shown here resets it.
	 */
	boolean isvideofinished = false;
	private View videoLayout = null;
	private Button skipbtn = null;
	public static PlayVideo shareInstance(){
		if(instance==null){
			instance = new PlayVideo();
		}
		return instance;
	}
	
	
	public void ShowVideo(String name)
	{
		System.out.println("Android ShowVideo 111111");
		if(activity!=null){		
		    Log.i("","name="+name);	    	    
			videoView = new VideoView(activity);
			videoView.setOnFinishListener(this);
			// The video view and the skip layout are added straight to the window's decor view, so
			// they sit over whatever content the activity is showing.
			viewgroup = (ViewGroup) activity.getWindow().getDecorView();
			try {
				
				// name is a path relative to the assets folder. If opening it fails, the exception
				// is only printed and the video view is still added.
				AssetFileDescriptor afd = activity.getAssets().openFd(name);
				videoView.setVideo(afd);
					
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			viewgroup.addView(videoView);
			videoView.setZOrderMediaOverlay(true);
			
		    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    videoLayout = inflater.inflate(R.layout.video, null);
			// The skip layout is added after the video view, so it is drawn above the video.
			viewgroup.addView(videoLayout);		
			skipbtn = videoLayout.findViewById(R.id.skipbutton);
			skipbtn.setBackgroundColor(Color.TRANSPARENT);
			skipbtn.setOnClickListener(listener);
			
			skipbtn.setTextColor(Color.WHITE);
		}
	}
	
	static public void PlayVideo(final String name)
	{
		System.out.println("Android PlayVideo 111111");
		// Without an activity nothing happens. Otherwise the view work is posted to the UI thread,
		// because views can only be changed there.
		if(activity==null) return;
		System.out.println("Android PlayVideo 22222");
		activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
            	System.out.println("Android PlayVideo 333333");
            	PlayVideo.shareInstance().ShowVideo(name);
            }
        });
	}
	
	public static boolean isVideoFinished(){
		return shareInstance().isvideofinished;
	}
	
	/**
	 * Stops playback through the shared instance's view and sends the same id 20 message that
	 * onVideoFinish sends.
	 */
	public static void skipVideo() {
		shareInstance().videoView.stop();
		BaseSdk.ToLuaCall(20, "");
	}

	
	@Override
	public void onVideoFinish()
	{
		// Called by the VideoView through the listener set in ShowVideo. It detaches both views
		// from the decor view before clearing the fields that refer to them.
		viewgroup.removeView(videoView);
		viewgroup.removeView(videoLayout);
		videoView = null;
		videoLayout = null;
		isvideofinished = true;
		System.out.println("Android onVideoFinish");
		BaseSdk.ToLuaCall(20, "");
	}
	
	public static void SetActivity(MelftdActivity ptActivity) {
		activity = ptActivity;
	}
	
	private View.OnClickListener listener = new View.OnClickListener(){
		public void onClick(View v){
			Button btn = (Button)v;
			System.out.println("Android listener");
			// Only the skip button's id is handled; clicks on any other view fall through and do
			// nothing.
			switch (btn.getId()){
			case R.id.skipbutton:
				System.out.println("Android listener->skipbutton");
				skipVideo();
				break;
		    }
		}
	};
}
