package com.lanvitia.airimos.manager;

import android.os.AsyncTask;

import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.result.TaskResult;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

/**
 * 任务基类: a task runs its call of the platform off the UI thread and hands the TaskResult to its
 * listener on the UI thread, in onPostExecute.
 */
abstract class BaseTask extends AsyncTask<Void, Integer, TaskResult> {

    /** One call of the platform's service. */
    interface Call {
        /**
         * Returns what the client call returns, or null for a call that returns nothing.
         */
        Object run(imos.Client client) throws TException;
    }

    /**
     * Runs the call on a connection of its own to the platform (15000 ms timeout): its result, or
     * the platform's error code and message, or 50000 for a transport or protocol failure.
     */
    TaskResult call(Call call) {
        TaskResult result = new TaskResult();
        TSocket tr = null;
        try {
            // A new socket for each call, so tasks never share a connection; the server and port
            // are read when the call runs.
            tr = new TSocket(InfoManager.getServer(), InfoManager.getServicePort(), 15000);
            imos.Client client = new imos.Client(new TBinaryProtocol(tr));
            tr.open();
            result.setResultObj(call.run(client));
        } catch (AirException ae) {
            // A platform error leaves the result object unset.
            result.setError(ae.getErrorCode());
            result.setErrorDesc(ae.getErrorMessage());
            ae.printStackTrace();
        } catch (TException e) {
            // 50000 covers every transport or protocol failure, a 15000 ms timeout included; no
            // description is set here.
            result.setError(50000L);
            e.printStackTrace();
        } finally {
            // Closes the socket on every path, so no call leaves a connection open.
            if (null != tr && tr.isOpen()) {
                tr.close();
            }
        }
        return result;
    }
}
