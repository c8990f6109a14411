/*
 * Wraps one streaming AudioTrack. init creates it with a buffer twice the platform minimum and
 * starts playback. Callers then write chunks of getPrimePlaySize bytes, and release stops and
 * frees the track. init must run before playAudioTrack or release, since both use the track
 * directly.
 */
package com.dalneno;

import android.media.AudioManager;
import android.media.AudioTrack;

/** Plays PCM data through Android's AudioTrack, a chunk at a time. */
public class VoiceAudioTrack {
	private final int sampleRate;
	private final int channel;
	private final int encoding;
	private AudioTrack audioTrack = null;
	private int primePlaySize = 0;

	public VoiceAudioTrack(int sampleRate, int channel, int encoding) {
		this.sampleRate = sampleRate;
		this.channel = channel;
		this.encoding = encoding;
	}

	public void init() {
		int minBufSize = AudioTrack.getMinBufferSize(sampleRate, channel, encoding);
		primePlaySize = minBufSize * 2;
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channel, encoding, primePlaySize, AudioTrack.MODE_STREAM);
		audioTrack.play();
	}

	/** The size of one chunk to play. */
	public int getPrimePlaySize() {
		return primePlaySize;
	}

	/** Plays length bytes of data from offset; the last chunk may be shorter. */
	public void playAudioTrack(byte[] data, int offset, int length) {
		if (data == null || offset >= data.length) {
			return;
		}
		// Example: with 10000 bytes of data, offset 9000 and length 4096, only the last 1000 bytes
		// are written. An offset at or past the end writes nothing.
		audioTrack.write(data, offset, Math.min(length, data.length - offset));
	}

	public void release() {
		audioTrack.stop();
		audioTrack.release();
	}
}
