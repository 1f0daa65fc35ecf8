package com.lanvitia.airimos.thread;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lanvitia.airimos.util.G711Codec;

import java.io.OutputStream;
import java.net.Socket;

/**
 * 对讲录音线程类
 */
public class TalkbackRecordThread extends Thread {
	private static final String TAG = TalkbackRecordThread.class
			.getSimpleName();
	// 对讲参数
	private int mRecordSampleRate = 8000;
	private int mRecordChnlConfig;
	private int mRecordAudioFormat;
	private int mRecordBufferSize;

	private boolean mRunning;
	private Socket mTalkSocket;

	public TalkbackRecordThread(Socket socket) {
		mTalkSocket = socket;
	}

	public synchronized void start() {
		mRunning = true;
		super.start();
	}

	public void interrupt() {
		mRunning = false;
		super.interrupt();
	}

	public void run() {
		if (null == mTalkSocket) {
			return;
		}

		OutputStream output = null;
		AudioRecord recorder = null;
		// Parameters must be chosen before the recorder is built; on failure the socket is left
		// untouched.
		if (!getRecordParams()) {
			Log.e(TAG, "getRecordParams failed");
			return;
		}

		// 缓冲区320个short
		short[] sBuffer = new short[160 * 2];
		byte[] uBuffer = new byte[sBuffer.length];

		try {
			output = mTalkSocket.getOutputStream();
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
					mRecordSampleRate, mRecordChnlConfig, mRecordAudioFormat,
					mRecordBufferSize);

			recorder.startRecording();
		} catch (Exception e) {
			e.printStackTrace();
			if (null != recorder) {
				recorder.stop();
				recorder.release();
			}
			return;
		}

		// The socket is checked only between reads, so a closed socket ends the loop after the
		// current read returns.
		while (!isInterrupted() && mRunning && mTalkSocket.isClosed() != true) {
			try {
				// Reads at most 320 samples, which encode to the same number of bytes, so uBuffer
				// is sized to match.
				int n = recorder.read(sBuffer, 0, sBuffer.length);
				if (n > 0) {
					// Encoding assumes 16-bit samples regardless of which format getRecordParams
					// picked, and the byte count sent equals the sample count read.
					G711Codec.linear2ulaw(sBuffer, 0, uBuffer, n);
					output.write(uBuffer, 0, n);
				}
			} catch (Exception e) {
				break;
			}
		}
		recorder.stop();
		recorder.release();
		super.run();
	}

	/**
	 * 获取 设备参数
	 */
	private boolean getRecordParams() {
		try {
			// Combinations are tried in order rate, then 16-bit before 8-bit, then mono before
			// stereo; the first one the device accepts wins, so 8000 Hz 16-bit mono, the format
			// the short reads and the G.711 encoder take, is preferred when supported.
			int[] sampleRates = new int[] { 8000, 11025, 22050, 44100 };
			for (int sampleRate : sampleRates) { // add the rates you wish to
													// check against
				int[] audioFormats = new int[] {
						AudioFormat.ENCODING_PCM_16BIT, // add the formats you
														// wish to check
														// against
						AudioFormat.ENCODING_PCM_8BIT };

				for (int formatIndex = 0; formatIndex < audioFormats.length; formatIndex++) {
					int audioFormat = audioFormats[formatIndex];
					int[] channelConfigs = new int[] {
							AudioFormat.CHANNEL_IN_MONO,
							AudioFormat.CHANNEL_IN_STEREO };
					for (int configIndex = 0; configIndex < channelConfigs.length; configIndex++) {
						int channelConfig = channelConfigs[configIndex];
						int bufferSize = AudioRecord.getMinBufferSize(
								sampleRate, channelConfig, audioFormat);
						Log.d(TAG, "Attempting rate " + sampleRate
								+ "Hz, bits: " + audioFormat + ", channel: "
								+ channelConfig + ", bufferSize:" + bufferSize);
						// ERROR_BAD_VALUE and the other negative error codes are rejected.
						if (bufferSize > 0) {
							mRecordSampleRate = sampleRate;
							mRecordAudioFormat = audioFormat;
							mRecordChnlConfig = channelConfig;
							mRecordBufferSize = bufferSize;
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// False means no tried combination was accepted or a query threw; run then returns without
		// recording.
		return false;
	}
}
