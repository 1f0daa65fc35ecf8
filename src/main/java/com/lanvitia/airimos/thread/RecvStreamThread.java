package com.lanvitia.airimos.thread;

import com.lanvitia.airimos.Player;
import com.lanvitia.airimos.manager.InfoManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 码流接收线程类
 */
public class RecvStreamThread extends Thread {
	private Player mPlayer;
	private String mPlaySession;

	public RecvStreamThread(Player player, String playSession) {
		mPlayer = player;
		mPlaySession = playSession;
	}

	public void run() {
		try (Socket socket = new Socket(InfoManager.getServer(),
					InfoManager.getMediaPort())) {

			InputStream input = socket.getInputStream();
			OutputStream output = socket.getOutputStream();

			int n = 0;
			byte[] frame = new byte[4096];
			// The play session string is sent first, in the platform default charset, before any
			// stream data is read.
			output.write(mPlaySession.getBytes());

			// The loop ends on interrupt or when the server ends the stream; a blocked read does
			// not see an interrupt.
			while (!Thread.interrupted() && (n = input.read(frame)) >= 0) {
				if (n > 0) {
					//转入播放器解码
					mPlayer.AVStreaming(frame, n);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.run();
	}
}
