package com.dalneno;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.IOException;

import org.cocos2dx.DalneNo.R;

public class PlayVideo implements VideoView.OnFinishListener{

	private static PlayVideo pv = null;
	private static MelftdActivity instance = null;
	VideoView videoView;
	ViewGroup viewgroup = null;
	boolean isvideofinished = false;
	private View layout_2 = null;
	private Button skipbtn = null;
	public static PlayVideo shareInstance(){
		if(pv==null){
			pv = new PlayVideo();
		}
		return pv;
	}
	
	
	public void ShowVideo(String name)
	{
		System.out.println("Android ShowVideo 111111");
		if(instance!=null){		
		    Log.i("","name="+name);	    	    
			videoView = new VideoView(instance);
			videoView.setOnFinishListener(this);
			viewgroup = (ViewGroup) instance.getWindow().getDecorView();
			try {
				
				AssetFileDescriptor afd = instance.getAssets().openFd(name);
				videoView.setVideo(afd);
					
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			viewgroup.addView(videoView);
			videoView.setZOrderMediaOverlay(true);
			
		    LayoutInflater inflater_2 = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    layout_2 = inflater_2.inflate(R.layout.video, null);
			viewgroup.addView(layout_2);		
			skipbtn = (Button)layout_2.findViewById(R.id.skipbutton);
			skipbtn.setBackgroundColor(0);
			skipbtn.setOnClickListener(listener);
			
			skipbtn.setTextColor(0xffffffff);
		}
	}
	
	static public void PlayVideo(final String name)
	{
		System.out.println("Android PlayVideo 111111");
		if(instance==null) return;
		System.out.println("Android PlayVideo 22222");
		instance.runOnUiThread(new Runnable(){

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
	
	public static void skipVideo() {
		shareInstance().videoView.stop();
		BaseSdk.ToLuaCall(20, "");
	}

	
	@Override
	public void onVideoFinish()
	{
		viewgroup.removeView(videoView);
		viewgroup.removeView(layout_2);
		videoView = null;
		layout_2 = null;
		isvideofinished = true;
		System.out.println("Android onVideoFinish");
		BaseSdk.ToLuaCall(20, "");
	}
	
	public static void SetActivity(MelftdActivity ptActivity) {
		instance = ptActivity;
	}
	
	private View.OnClickListener listener = new View.OnClickListener(){
		public void onClick(View v){
			Button btn = (Button)v;
			System.out.println("Android listener");
			switch (btn.getId()){
			case R.id.skipbutton:
				System.out.println("Android listener->skipbutton");
				skipVideo();
				break;
		    }
		}
	};
}
