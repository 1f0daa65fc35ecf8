/*
 * Asks the server to start a transcoded live stream for one camera over a short-lived Thrift
 * connection. It sends the user session with the parameter's stream choice, bitrate, frame rate
 * and resolution. The String the server returns travels in the TaskResult to the listener,
 * together with any error code and description.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnStartLiveListener;
import com.lanvitia.airimos.parameter.StartLiveParam;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

class StartLiveTask extends BaseTask {
    private OnStartLiveListener mResultListener = null;
    private StartLiveParam mParam;

    public StartLiveTask(StartLiveParam param, OnStartLiveListener resultListener) {
        mResultListener = resultListener;
        mParam = param;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        if (null == mParam) {
            return null;
        }
        TaskResult result = new TaskResult();
        TSocket tr = null;
        try {
            tr = new TSocket(InfoManager.getServer(),
                    InfoManager.getServicePort(), 15000);
            TBinaryProtocol protocol = new TBinaryProtocol(tr);
            imos.Client client = new imos.Client(protocol);
            // The socket opens only after the client is wired to it, and the finally block closes
            // it once the single call returns.
            tr.open();

            result.setResultObj(client.startLiveWithTranscode(InfoManager.getUserSession(),
                    mParam.getCameraCode(), mParam.getUseSecondStream(), mParam.getBitrate(),
                    mParam.getFramerate(), mParam.getResolution()));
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
        mResultListener.onStartLiveResult(result.getError(), result.getErrorDesc(),
                (String) result.getResultObj());
        super.onPostExecute(result);
    }

}
