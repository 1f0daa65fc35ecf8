/*
 * Starts transcoded playback of one recorded file. The record's file name, begin time and end time
 * are copied into a VideoRecordInfo and sent in one Thrift call with the camera code, user
 * session, bitrate, frame rate and resolution. The String the server returns, or the error code
 * and description, reaches the listener on the main thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnStartReplayListener;
import com.lanvitia.airimos.parameter.StartReplayParam;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.VideoRecordInfo;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

class StartReplayTask extends BaseTask {
    private OnStartReplayListener mResultListener = null;
    private StartReplayParam mParam;

    public StartReplayTask(StartReplayParam param, OnStartReplayListener resultListener) {
        mResultListener = resultListener;
        mParam = param;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        if (null == mParam) {
            return null;
        }
        TaskResult result = new TaskResult();
        // Copies the record's three fields into the protocol type that the Thrift client expects,
        // before any connection is made.
        VideoRecordInfo info = new VideoRecordInfo(mParam.getRecordInfo().getFileName(),
                mParam.getRecordInfo().getBeginTime(), mParam.getRecordInfo().getEndTime());
        TSocket tr = null;
        try {
            tr = new TSocket(InfoManager.getServer(),
                    InfoManager.getServicePort(), 15000);
            TBinaryProtocol protocol = new TBinaryProtocol(tr);
            imos.Client client = new imos.Client(protocol);
            tr.open();
            result.setResultObj(client.startReplayWithTranscode(
                    InfoManager.getUserSession(), mParam.getCameraCode(), info,
                    mParam.getBitrate(), mParam.getFramerate(), mParam.getResolution()));
        } catch (AirException ae) {
            result.setError(ae.getErrorCode());
            result.setErrorDesc(ae.getErrorMessage());
            ae.printStackTrace();
        } catch (TException e) {
            // Only a server-side AirException carries a description, and every other TException
            // leaves just code 50000.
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
        // A null param gives a null result, and then no callback is made at all.
        if (null == result || null == mResultListener) {
            return;
        }
        mResultListener.onStartReplayResult(result.getError(), result.getErrorDesc(),
                (String) result.getResultObj());
        super.onPostExecute(result);
    }

}
