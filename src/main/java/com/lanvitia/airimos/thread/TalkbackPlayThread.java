/*
 * Plays talkback audio from a socket. It opens a streaming AudioTrack for 8 kHz, 16-bit mono PCM.
 * It then reads μ-law bytes, expands each one to a 16-bit sample with G711Codec and writes the
 * samples to the track. The loop ends on interrupt or when the socket closes. If setup fails, run
 * returns without playing anything.
 */
package com.lanvitia.airimos.thread;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lanvitia.airimos.util.G711Codec;

import java.io.InputStream;
import java.net.Socket;

/**
 * 对讲接收线程类
 */
public class TalkbackPlayThread extends Thread {
	// 对讲参数
	private int mStreamType = AudioManager.STREAM_MUSIC;
	private int mPlaySampleRate = 8000;
	private int mPlayChnlConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private int mPlayAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private int mMode = AudioTrack.MODE_STREAM;

	private boolean mRunning;
	private Socket mTalkSocket;

	public TalkbackPlayThread(Socket socket) {
		mTalkSocket = socket;
	}

	public synchronized void start() {
		mRunning = true;
		super.start();
	}

	/**
	 * The flag is also needed because an interrupt that hits sleep is caught below and clears the
	 * interrupt status; mRunning is what still ends the loop.
	 */
	public void interrupt() {
		mRunning = false;
		super.interrupt();
	}

	public void run() {
		//对讲介质是G.711, 8000采样率
		if (null == mTalkSocket) {
			return;
		}

		InputStream input = null;
		AudioTrack track = null;
		try { 
			input = mTalkSocket.getInputStream();
			int bufferSize = AudioTrack.getMinBufferSize(mPlaySampleRate,
					mPlayChnlConfig, mPlayAudioFormat);
			
			track = new AudioTrack(mStreamType, mPlaySampleRate,
					mPlayChnlConfig, mPlayAudioFormat, bufferSize, mMode);

			track.play();
		} catch (Exception e) {
			if (null != track) {
				track.stop();
				track.release();
			}
			return;
		}

		// 缓冲区320个short
		short[] buffer = new short[160 * 2];
		// One μ-law byte becomes one sample, so n bytes read give n shorts; 320 bytes is 40 ms at
		// 8000 Hz.
		byte[] temp = new byte[buffer.length];
		while (!isInterrupted() && mRunning && !mTalkSocket.isClosed()) {
			try {
				int available = input.available();
				// Polling available with a 20 ms sleep lets the loop recheck mRunning and the
				// socket state instead of blocking in read.
				if (available <= 0) {
					Thread.sleep(20);
					continue;
				}
				int n = input.read(temp);
				if (n > 0) {
					G711Codec.ulaw2linear(temp, buffer, n);
					track.write(buffer, 0, n);
				}
			} catch (Exception e) {
				// Read and decode errors are skipped, and the loop keeps polling.
				continue;
			}
		}
		// run does not close the socket; only the track is released.
		track.stop();
		track.release();
		super.run();
	}
}
