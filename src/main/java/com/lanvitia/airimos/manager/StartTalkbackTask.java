/*
 * Starts voice talkback with one device in two stages. In the background it asks the server, with
 * the user session, for a voice data port and session, and pairs that port with the service server
 * address in a TalkbackInfo. On the main thread it launches SendTalkbackSessionTask to connect to
 * that port. The playback and recording threads start on the resulting socket only after that
 * connection completes.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnStartTalkbackListener;
import com.lanvitia.airimos.obj.TalkbackInfo;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.VoiceInfo;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;
import com.lanvitia.airimos.thread.TalkbackPlayThread;
import com.lanvitia.airimos.thread.TalkbackRecordThread;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

class StartTalkbackTask extends BaseTask {
    private OnStartTalkbackListener mResultListener = null;
    private String mDeviceCode;

    public StartTalkbackTask(String deviceCode, OnStartTalkbackListener resultListener) {
        mResultListener = resultListener;
        mDeviceCode = deviceCode;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        if (null == mDeviceCode) {
            return null;
        }
        TaskResult result = new TaskResult();
        TSocket tr = null;
        try {
            tr = new TSocket(InfoManager.getServer(),
                    InfoManager.getServicePort(), 15000);
            TBinaryProtocol protocol = new TBinaryProtocol(tr);
            imos.Client client = new imos.Client(protocol);
            tr.open();
            VoiceInfo info = client.startVoiceToDevice(InfoManager.getUserSession(), mDeviceCode);
            // The host is the same server used for the Thrift service, and only the port and
            // session come from the reply.
            result.setResultObj(new TalkbackInfo(InfoManager.getServer(), info.getDataPort(),
                    info.getStrSession()));
        } catch (AirException ae) {
            result.setError(ae.getErrorCode());
            result.setErrorDesc(ae.getErrorMessage());
            ae.printStackTrace();
        } catch (TException e) {
            result.setError(50000L);
            e.printStackTrace();
        } finally {
            if (null != tr && tr.isOpen())
                tr.close();
        }
        return result;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mResultListener) {
            return;
        }
        TalkbackInfo info = (TalkbackInfo) result.getResultObj();
        if (null != info) {
            // The G.711 audio runs both ways on the session's socket until stopTalkback closes it.
            new SendTalkbackSessionTask(info, socket -> {
                // Runs later on the main thread, after the session bytes were sent, and socket is
                // null if that step failed.
                info.setSocket(socket);
                new TalkbackPlayThread(socket).start();
                new TalkbackRecordThread(socket).start();
            }).execute();
        }
        // Called right away, before the session socket exists, so the TalkbackInfo passed here has
        // no socket yet. The socket is set on this same object once the connection finishes.
        mResultListener.onStartTalkbackResult(result.getError(), result.getErrorDesc(), info);
        super.onPostExecute(result);
    }

}
