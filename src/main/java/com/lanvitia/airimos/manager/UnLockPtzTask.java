/*
 * Unlocks a camera's PTZ control on the server and reports the outcome to a listener. The
 * background step opens a new Thrift binary connection to InfoManager's server, calls unLockPtz
 * with the user session and the camera code from the LockPtzParam, and returns a TaskResult that
 * onPostExecute forwards as an error code and description.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnUnLockPtzListener;
import com.lanvitia.airimos.parameter.LockPtzParam;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * 解锁摄像机云台的任务
 */
public class UnLockPtzTask extends BaseTask {

    private LockPtzParam mParam;    // 锁定/解锁云台参数
    private OnUnLockPtzListener mResultListener;  // 解锁摄像机云台的结果返回


    /**
     * 构造
     * @param param 锁定/解锁云台参数
     * @param resultListener 解锁摄像机云台的结果返回
     */
    public UnLockPtzTask(LockPtzParam param, OnUnLockPtzListener resultListener){
        mParam = param;
        mResultListener = resultListener;
    }


    /**
     * 子线程，通过Socket连接向服务器发送解锁摄像机云台请求
     */
    @Override
    protected TaskResult doInBackground(Void... params) {

        // A null params array returns a null result, which onPostExecute treats as nothing to
        // report, so the listener is not called.
        if (null == params)
            return null;

        TaskResult result = new TaskResult();
        TTransport transport = null;

        try {
            transport = new TSocket(InfoManager.getServer(), InfoManager.getServicePort(), 15000);
            TBinaryProtocol protocol = new TBinaryProtocol(transport);
            imos.Client client = new imos.Client(protocol);
            transport.open();
            client.unLockPtz(InfoManager.getUserSession(), mParam.getCameraCode());
        } catch (AirException e) {
            // AirException keeps the server's code and message; other Thrift failures get the
            // fixed code 50000.
            result.setError(e.getErrorCode());
            result.setErrorDesc(e.getErrorMessage());
            e.printStackTrace();
        } catch (TException e) {
            result.setError(50000L);
            e.printStackTrace();
        } finally {
            // Only a transport that actually opened is closed.
            if (null != transport && transport.isOpen()) {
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
        if (result == null || mResultListener==null) {
            return;
        }

        mResultListener.onUnLockPtzResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
