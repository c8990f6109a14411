/*
 * Owns one MediaPlayer per setVideo call and shows it on this view's surface. The player is
 * attached when the surface is created and detached when the surface is destroyed. Playing to the
 * end and stop() both go through finish(), which releases the player, clears the field and then
 * calls the listener. Because finish() nulls the player, a later surface callback or stop() finds
 * no player to touch.
 */
package com.dalneno;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** Plays a video over the game with Android's MediaPlayer, and tells its listener when it is over. */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private MediaPlayer player = null;
	private OnFinishListener listener = null;

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	/** Starts the video at once; it shows on the surface as soon as that exists. */
	public void setVideo(AssetFileDescriptor afd) throws IOException {
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		// Closing the descriptor once setDataSource has returned does not stop playback, because
		// the player has already taken the data source.
		afd.close();
		mp.prepare();
		mp.start();
		player = mp;
	}

	public void stop() {
		if (player != null) {
			player.stop();
		}
		finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	private void finish() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (listener != null) {
			listener.onVideoFinish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (player != null) {
			player.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player != null) {
			player.setDisplay(null);
		}
	}
}
