/*
 * Asks the platform to move a running replay, named by its play session, to another time; the call
 * runs in the background and the listener hears back on the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnDragReplayListener;
import com.lanvitia.airimos.result.TaskResult;

/**
 * 定位回放的任务: moves a replay to another time of its recording.
 */
class DragReplayTask extends BaseTask {
    private String mPlaySession;
    private String mDragTime;
    private OnDragReplayListener mListener;

    public DragReplayTask(String playSession, String dragTime, OnDragReplayListener listener) {
        mPlaySession = playSession;
        mDragTime = dragTime;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // Only the play session is checked; a null drag time is passed on as it is. With no
        // session the listener is never called.
        if (null == mPlaySession) {
            return null;
        }
        return call(client -> {
            client.dragReplay(InfoManager.getUserSession(), mPlaySession, mDragTime);
            return null;
        });
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.onDragReplayResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
