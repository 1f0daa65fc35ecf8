package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnDelPresetListener;
import com.lanvitia.airimos.listener.OnDragReplayListener;
import com.lanvitia.airimos.listener.OnGetAlarmListener;
import com.lanvitia.airimos.listener.OnKeepaliveListener;
import com.lanvitia.airimos.listener.OnLockPtzListener;
import com.lanvitia.airimos.listener.OnLoginListener;
import com.lanvitia.airimos.listener.OnLogoutListener;
import com.lanvitia.airimos.listener.OnPtzCommandListener;
import com.lanvitia.airimos.listener.OnPushAlarmListener;
import com.lanvitia.airimos.listener.OnQueryPresetListener;
import com.lanvitia.airimos.listener.OnQueryReplayListener;
import com.lanvitia.airimos.listener.OnQueryResourceListener;
import com.lanvitia.airimos.listener.OnSetPresetListener;
import com.lanvitia.airimos.listener.OnStartLiveListener;
import com.lanvitia.airimos.listener.OnStartReplayListener;
import com.lanvitia.airimos.listener.OnStartTalkbackListener;
import com.lanvitia.airimos.listener.OnStopLiveListener;
import com.lanvitia.airimos.listener.OnStopReplayListener;
import com.lanvitia.airimos.listener.OnStopTalkbackListener;
import com.lanvitia.airimos.listener.OnUnLockPtzListener;
import com.lanvitia.airimos.listener.OnUsePresetListener;
import com.lanvitia.airimos.obj.TalkbackInfo;
import com.lanvitia.airimos.parameter.LockPtzParam;
import com.lanvitia.airimos.parameter.LoginParam;
import com.lanvitia.airimos.parameter.PtzCommandParam;
import com.lanvitia.airimos.parameter.PushAlarmParam;
import com.lanvitia.airimos.parameter.QueryPresetParam;
import com.lanvitia.airimos.parameter.QueryReplayParam;
import com.lanvitia.airimos.parameter.QueryResourceParam;
import com.lanvitia.airimos.parameter.SetPresetParam;
import com.lanvitia.airimos.parameter.StartLiveParam;
import com.lanvitia.airimos.parameter.StartReplayParam;
import com.lanvitia.airimos.parameter.UseAndDelPresetParam;

/**
 * 接口管理类
 * <p>
 * 该类中列出了所有的接口，调用接口直接静态调用该类的方法即可，
 * 接口结果为异步返回，返回结果的监听接口在调用接口时传入。
 */
public class ServiceManager {

    /**
     * 登录
     * <p>
     * 登录会话失效后，需重新调用该方法进行登录
     *
     * @param param    登录参数
     * @param listener 结果监听接口
     */
    public static void login(LoginParam param, OnLoginListener listener) {
        // Every method here builds a new task and calls execute(), so it must be called from the
        // UI thread, and each task instance runs only once.
        new LoginTask(param, listener).execute();
    }

    /**
     * 注销
     * <p>
     * 退出登录
     *
     * @param listener 结果监听接口
     */
    public static void logout(OnLogoutListener listener) {
        // Results arrive asynchronously through the listener; the call returns before any network
        // work is done.
        new LogoutTask(listener).execute();
    }

    /**
     * 心跳查询
     * <p>
     * 用于保持用户会话有效，若结果返回会话失效，
     * 需重新调用登录接口进行登录
     *
     * @param listener 结果监听接口
     */
    public static void keepalive(OnKeepaliveListener listener) {
        // Keepalive uses the session stored by login; if the result reports the session invalid,
        // login must be called again before other calls.
        new KeepaliveTask(listener).execute();
    }

    /**
     * 查询设备信息
     *
     * @param param    分组信息
     * @param listener 结果监听接口
     */
    public static void queryResource(QueryResourceParam param, OnQueryResourceListener listener) {
        new QueryResourceTask(param, listener).execute();
    }

    /**
     * 开启直播(单点回传)
     * <p>
     * 通过回调方式将直播流地址返回给上层进行播放
     *
     * @param param    开启直播参数
     * @param listener 结果监听接口
     */
    public static void startLive(StartLiveParam param, OnStartLiveListener listener) {
        // The listener receives the stream address as a String, or null when the call failed.
        new StartLiveTask(param, listener).execute();
    }

    /**
     * 关闭直播
     *
     * @param playSession 正在播放会话
     * @param listener 结果监听接口
     */
    public static void stopLive(String playSession, OnStopLiveListener listener) {
        // Takes the play session that startLive returned, not the device code.
        new StopLiveTask(playSession, listener).execute();
    }

    /**
     * 查询录像信息
     *
     * @param param    录像查询参数
     * @param listener 结果监听接口
     */
    public static void queryReplay(QueryReplayParam param, OnQueryReplayListener listener) {
        new QueryReplayTask(param, listener).execute();
    }

    /**
     * 开启录像(单点回传)
     * <p>
     * 通过回调方式将录像流地址返回给上层进行播放
     *
     * @param param    开启录像参数
     * @param listener 结果监听接口
     */
    public static void startReplay(StartReplayParam param, OnStartReplayListener listener) {
        // The listener receives the replay stream address as a String, or null on failure.
        new StartReplayTask(param, listener).execute();
    }

    /**
     * 关闭录像
     *
     * @param playSession 正在播放会话
     * @param listener 结果监听接口
     */
    public static void stopReplay(String playSession, OnStopReplayListener listener) {
        new StopReplayTask(playSession, listener).execute();
    }

    /**
     * 定位回放
     *
     * @param playSession 正在播放会话
     * @param dragTime 定位时间
     * @param listener 结果监听接口
     */
    public static void dragReplay(String playSession, String dragTime, OnDragReplayListener listener) {
        new DragReplayTask(playSession, dragTime, listener).execute();
    }

    /**
     * 开启语音对讲
     * <p>
     * 该接口会回传语音对讲服务地址和端口以及会话信息
     *
     * @param code     设备编号
     * @param listener 结果监听接口
     */
    public static void startTalkback(String code, OnStartTalkbackListener listener) {
        // The TalkbackInfo returned here holds the server, data port and session; it is what
        // SendTalkbackSessionTask and stopTalkback expect.
        new StartTalkbackTask(code, listener).execute();
    }

    /**
     * 关闭语音对讲
     *
     * @param talkbackInfo 语音对讲信息
     * @param listener     结果监听接口
     */
    public static void stopTalkback(TalkbackInfo talkbackInfo, OnStopTalkbackListener listener) {
        // Pass the same TalkbackInfo that startTalkback returned.
        new StopTalkbackTask(talkbackInfo, listener).execute();
    }

    /**
     * 云镜控制
     *
     * @param param    控制参数
     * @param listener 结果监听接口
     */
    public static void ptzCommand(PtzCommandParam param, OnPtzCommandListener listener) {
        new PtzCommandTask(param, listener).execute();
    }

    /**
     * 预览状态下加锁
     *
     * @param param    载控机信息
     * @param listener 结果监听接口
     */
    public static void lockPtz(LockPtzParam param, OnLockPtzListener listener) {
        new LockPtzTask(param, listener).execute();
    }

    /**
     * 预览状态下解锁
     *
     * @param param    载控机信息
     * @param listener 结果监听接口
     */
    public static void unLockPtz(LockPtzParam param, OnUnLockPtzListener listener) {
        new UnLockPtzTask(param, listener).execute();
    }

    /**
     * 设置预置位
     *
     * @param param    设置预置位参数
     * @param listener 结果监听接口
     */
    public static void addPreset(SetPresetParam param, OnSetPresetListener listener) {
        // Adding a preset maps to the server's setPreset call.
        new SetPresetTask(param, listener).execute();
    }

    /**
     * 查询预置位
     *
     * @param param    查询预置位参数
     * @param listener 结果监听接口
     */
    public static void queryPreset(QueryPresetParam param, OnQueryPresetListener listener) {
        new QueryPresetTask(param, listener).execute();
    }

    /**
     * 启用预置位
     *
     * @param param    载控机信息
     * @param listener 结果监听接口
     */
    public static void usePreset(UseAndDelPresetParam param, OnUsePresetListener listener) {
        // Use and delete share one parameter type, so both need the same fields filled.
        new UsePresetTask(param, listener).execute();
    }

    /**
     * 删除预置位
     *
     * @param param    载控机信息
     * @param listener 结果监听接口
     */
    public static void delPreset(UseAndDelPresetParam param, OnDelPresetListener listener) {
        new DelPresetTask(param, listener).execute();
    }

    /**
     * 获取告警信息
     *
     * @param type     告警类型
     * @param listener 结果监听接口
     */
    public static void getAlarmMessage(int type, OnGetAlarmListener listener) {
        // The int type is passed through unchanged to the task.
        new GetAlarmMessageTask(type, listener).execute();
    }

    /**
     * 推送告警信息
     *
     * @param param    精准告警信息
     * @param listener 结果监听接口
     */
    public static void pushAlarmMessage(PushAlarmParam param, OnPushAlarmListener listener) {
        new PushAlarmMessageTask(param, listener).execute();
    }
}
