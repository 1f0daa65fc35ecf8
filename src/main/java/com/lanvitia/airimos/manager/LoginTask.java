/*
 * Logs in with the user name and the MD5 of the password. The address and service port go into
 * InfoManager before the call because BaseTask.call reads them from there to connect; the session
 * and media port follow only after a successful reply, for every later task to read.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnLoginListener;
import com.lanvitia.airimos.parameter.LoginParam;
import com.lanvitia.airimos.protocol.LoginInfo;
import com.lanvitia.airimos.result.TaskResult;
import com.lanvitia.airimos.util.MD5;

/**
 * 登录的任务: logs the user in (the password goes as its MD5) and keeps the platform's address, the
 * session and the media port in InfoManager.
 */
class LoginTask extends BaseTask {
    private LoginParam mParam;
    private OnLoginListener mListener;

    public LoginTask(LoginParam param, OnLoginListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        if (null == mParam) {
            return null;
        }
        // Clearing first drops any old session, so if this login fails isLogin stays false instead
        // of reporting the previous session.
        InfoManager.clear();
        InfoManager.setServer(mParam.getServer());
        InfoManager.setServicePort(mParam.getPort());
        // The password is hashed here, on the background thread; LoginParam carries it as given.
        TaskResult result = call(client -> client.login(mParam.getUserName(),
                MD5.md5(mParam.getPassword())));
        LoginInfo info = (LoginInfo) result.getResultObj();
        // The session and media port are stored only when the platform returned login info; on an
        // error they stay cleared.
        if (null != info) {
            InfoManager.setMediaPort(info.getMediaPort());
            InfoManager.setUserSession(info.getUserSession());
        }
        return result;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        // The listener gets just the code and message; callers read the session from InfoManager.
        mListener.onLoginResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
