/*
 * Asks the server to call up a camera preset point and reports the outcome to a listener. The
 * background step opens a new Thrift binary connection to InfoManager's server, sends usePreset
 * with the user session plus the camera code and preset value from the UseAndDelPresetParam, and
 * returns a TaskResult whose error code and description onPostExecute passes to the listener.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnUsePresetListener;
import com.lanvitia.airimos.parameter.UseAndDelPresetParam;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * 调用预加载点的任务
 */
public class UsePresetTask extends BaseTask {

    private UseAndDelPresetParam mParam;    // 预置点调用或删除的参数
    private OnUsePresetListener mListener;  // 调用摄像机预加载点的结果返回


    /**
     * 构造
     * @param param 预置点调用或删除的参数
     * @param listener 调用摄像机预加载点的结果返回
     */
    public UsePresetTask(UseAndDelPresetParam param, OnUsePresetListener listener){
        mParam = param;
        mListener = listener;
    }


    /**
     * 子线程，通过Socket连接向服务器发送使用预置点请求
     */
    @Override
    protected TaskResult doInBackground(Void... params) {
        // A null params array yields a null result, so no callback is made.
        if (null == params)
            return null;

        TaskResult result = new TaskResult();
        TTransport transport = null;

        try {
            transport = new TSocket(InfoManager.getServer(), InfoManager.getServicePort(), 15000);
            TBinaryProtocol protocol = new TBinaryProtocol(transport);
            imos.Client client = new imos.Client(protocol);
            transport.open();
            client.usePreset(InfoManager.getUserSession(), mParam.getCameraCode(), mParam.getPresetValue());
        } catch (AirException e) {
            // Server errors keep their own code and message; other Thrift failures become code
            // 50000 with no description.
            result.setError(e.getErrorCode());
            result.setErrorDesc(e.getErrorMessage());
            e.printStackTrace();
        } catch (TException e) {
            result.setError(50000L);
            e.printStackTrace();
        } finally {
            if(transport != null && transport.isOpen()){
                transport.close();
            }
        }

        return result;
    }

    /**
     * 将子线程操作结果给上层调用
     */
    @Override
    protected void onPostExecute(TaskResult result) {
        // A null result or listener ends here with no callback.
        if (result == null || mListener == null) {
            return;
        }

        mListener.usePresetResult(result.getError(), result.getErrorDesc());
    }
}
