/*
 * Ends the session on the platform, then drops the local login and reports the outcome on the UI
 * thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnLogoutListener;
import com.lanvitia.airimos.result.TaskResult;

/**
 * 注销的任务: ends the session on the platform and drops the login.
 */
class LogoutTask extends BaseTask {
    private OnLogoutListener mListener;

    public LogoutTask(OnLogoutListener listener) {
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        TaskResult result = call(client -> {
            client.logout(InfoManager.getUserSession());
            return null;
        });
        // Clearing must come after the call, which reads the session; it runs even when the call
        // fails, so the client is logged out locally either way.
        InfoManager.clear();
        return result;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.onLogoutResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
