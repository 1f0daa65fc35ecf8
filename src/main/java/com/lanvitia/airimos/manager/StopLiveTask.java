/*
 * Ends a live-video play session on the server and reports the outcome to a listener. The
 * background step opens a new Thrift binary connection to the address held by InfoManager, calls
 * stopLive with InfoManager's user session and the stored play session, and records any failure in
 * a TaskResult that onPostExecute hands to the listener.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnStopLiveListener;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * 停止实时视频的任务
 */
class StopLiveTask extends BaseTask {

    private String mPlaySession;  // 正在播放会话
    private OnStopLiveListener mResultListener = null;  // 停止实时视频的结果返回


    /**
     * 构造
     * @param playSession 正在播放会话
     * @param listener 停止实时视频的结果返回
     */
    public StopLiveTask(String playSession, OnStopLiveListener listener){
        mResultListener = listener;
        mPlaySession = playSession;
    }


    /**
     * 子线程，通过Socket连接向服务器发送停止实时视频请求
     */
    @Override
    protected TaskResult doInBackground(Void... params) {
        TaskResult result = new TaskResult();
        TTransport transport = null;

        try{
            // The third argument is a 15000 ms socket timeout, so a server that does not answer in
            // time ends in a TException.
            transport = new TSocket(InfoManager.getServer(), InfoManager.getServicePort(),15000);
            TBinaryProtocol protocol = new TBinaryProtocol(transport);
            imos.Client client = new imos.Client(protocol);
            transport.open();
            client.stopLive(InfoManager.getUserSession(), mPlaySession);
        }
        catch(AirException e){
            // Server-reported errors keep their own code and message in the result.
            result.setError(e.getErrorCode());
            result.setErrorDesc(e.getErrorMessage());
            e.printStackTrace();
        }
        catch(TException e){
            // Any other Thrift failure, such as a refused connection, gets the fixed code 50000
            // and no description.
            result.setError(50000L);
            e.printStackTrace();
        }
        finally{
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
    protected void onPostExecute(TaskResult taskResult) {
        // With no result or no listener nothing is reported, and the base onPostExecute is skipped
        // as well.
        if(null == taskResult || mResultListener == null){
            return;
        }

        mResultListener.onStopLiveResult(taskResult.getError(), taskResult.getErrorDesc());
        super.onPostExecute(taskResult);
    }
}
