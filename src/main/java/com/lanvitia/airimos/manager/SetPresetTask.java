/*
 * Stores a camera preset on the server. It builds a PresetInfo from the parameter's value and
 * description and sends it with the current user session through a Thrift binary client over a new
 * socket. Server errors and transport failures both become error fields of the TaskResult, which
 * is passed to the listener on the main thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnSetPresetListener;
import com.lanvitia.airimos.parameter.SetPresetParam;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.PresetInfo;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

public class SetPresetTask extends BaseTask {
    private SetPresetParam mParam;
    private OnSetPresetListener mListener;

    public SetPresetTask(SetPresetParam param, OnSetPresetListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        if (null == mParam) {
            // A null result makes onPostExecute return early, so the listener gets no callback.
            return null;
        }
        TaskResult result = new TaskResult();
        TSocket tr = null;
        try {
            tr = new TSocket(InfoManager.getServer(), InfoManager.getServicePort(), 15000);
            TBinaryProtocol protocol = new TBinaryProtocol(tr);
            imos.Client client = new imos.Client(protocol);
            tr.open();
            PresetInfo info = new PresetInfo();
            info.setPresetValue(mParam.getPresetValue());
            info.setPresetDesc(mParam.getPresetDesc());
            client.setPreset(InfoManager.getUserSession(), mParam.getCameraCode(), info);
        } catch (AirException ae) {
            result.setError(ae.getErrorCode());
            result.setErrorDesc(ae.getErrorMessage());
            ae.printStackTrace();
        } catch (TException e) {
            // Any other Thrift failure, such as a refused connection or a timeout, gets the fixed
            // code 50000 and no description.
            result.setError(50000L);
            e.printStackTrace();
        } finally {
            // tr is still null if the TSocket constructor threw, and only an opened socket needs
            // closing.
            if (null != tr && tr.isOpen()) {
                tr.close();
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.setPresetResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }

}
