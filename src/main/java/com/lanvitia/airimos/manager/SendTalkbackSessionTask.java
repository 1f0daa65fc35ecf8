/*
 * Opens a plain TCP socket to the server and port held in a TalkbackInfo and writes the session
 * string as the first bytes. It then hands the connected socket, or null on any failure, to the
 * listener on the main thread. On success the socket stays open, and closing it falls to whoever
 * receives it.
 */
package com.lanvitia.airimos.manager;

import android.os.AsyncTask;

import com.lanvitia.airimos.listener.OnCreateSocketListener;
import com.lanvitia.airimos.obj.TalkbackInfo;

import java.io.OutputStream;
import java.net.Socket;

class SendTalkbackSessionTask extends AsyncTask<Void, Integer, Socket> {
    private OnCreateSocketListener mListener;
    private TalkbackInfo mTalkbackInfo;

    public SendTalkbackSessionTask(TalkbackInfo talkbackInfo, OnCreateSocketListener listener) {
        mTalkbackInfo = talkbackInfo;
        mListener = listener;
    }

    @Override
    protected Socket doInBackground(Void... params) {
        if (null == mTalkbackInfo) {
            return null;
        }
        Socket sk = null;
        try {
            sk = new Socket(mTalkbackInfo.getServer(), mTalkbackInfo.getPort());
            // Reads on this socket, including reads by later users of it, give up after 5000 ms.
            sk.setSoTimeout(5000);
            OutputStream osr = sk.getOutputStream();
            // getBytes() encodes the session with the platform default charset.
            osr.write(mTalkbackInfo.getSession().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            if (null != sk && !sk.isClosed()) {
                try {
                    sk.close();
                    sk = null;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return sk;
    }

    @Override
    protected void onPostExecute(Socket result) {
        if (null != mListener) {
            mListener.onResult(result);
        }
        super.onPostExecute(result);
    }

}
