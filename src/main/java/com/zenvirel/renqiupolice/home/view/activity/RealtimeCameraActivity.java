/*
 * Logs in to a camera server, keeps the session alive through a bound service, and plays a live
 * stream from a chosen camera on a SurfaceView. initView sets up the Player on the surface holder
 * and starts the login. A successful login starts and binds NewKeepAliveService. The buttons then
 * drive three asynchronous requests: a query that puts the first online resource of type 1001 into
 * tv_camera_result, a start that plays the session returned for that code, and a stop for the
 * current session. mPlayer and mRecvStreamThread are shared by these callbacks and by onDestroy.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.home.service.NewKeepAliveService;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.lanvitia.airimos.Player;
import com.lanvitia.airimos.listener.OnLoginListener;
import com.lanvitia.airimos.listener.OnQueryResourceListener;
import com.lanvitia.airimos.listener.OnStartLiveListener;
import com.lanvitia.airimos.listener.OnStopLiveListener;
import com.lanvitia.airimos.manager.ServiceManager;
import com.lanvitia.airimos.obj.QueryCondition;
import com.lanvitia.airimos.obj.ResourceInfo;
import com.lanvitia.airimos.parameter.LoginParam;
import com.lanvitia.airimos.parameter.QueryResourceParam;
import com.lanvitia.airimos.parameter.StartLiveParam;
import com.lanvitia.airimos.service.KeepaliveService;
import com.lanvitia.airimos.thread.RecvStreamThread;

import java.util.List;

/**
 * 实时监控
 */
@Route(path = "/real/camera")
public class RealtimeCameraActivity extends BaseActivity implements OnLoginListener, KeepaliveService.OnKeepaliveListener {

    private static final String TAG = "CAMERA_SURFACE";

    /**
     * Login values copied into LoginParam by initParams. The port is kept as a string and parsed
     * there.
     */
    private final String cameraHost = ApiConfig.CAMERA_HOST;
    private final String defaultPort = ApiConfig.CAMERA_PORT;
    private final String defaultUser = "loadmin";
    private final String defaultPwd = "YOUR_PASSWORD";
    private KeepaliveService mKeepService = null;
    /**
     * Set only in onServiceConnected, so stopKeepaliveService unbinds only after a connection has
     * been delivered.
     */
    private boolean isBound = false;
    /**
     * The field holds at most one receive thread, because every path that replaces or ends a
     * session interrupts and clears the old thread first.
     */
    private RecvStreamThread mRecvStreamThread = null;

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.et_camera_id)
    EditText et_camera_id;
    @BindView(R.id.tv_camera_result)
    TextView tv_camera_result;
    @BindView(R.id.btn_get_list)
    Button btn_get_list;
    @BindView(R.id.btn_startCamera)
    Button btn_startCamera;
    @BindView(R.id.btn_stopCamera)
    Button btn_stopCamera;

    private Player mPlayer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realtime_camera;
    }

    @Override
    protected void initView() {
        //注意：AVInitialize（surface）中的参数是SurfaceHolder对象，和一般播放器不同，
        // 请使用surfaceView.getHolder()获取
        mPlayer = new Player();
        // The player is initialized before the surface callback is registered, so surfaceChanged
        // finds a ready player until onDestroy clears it.
        mPlayer.AVInitialize(mSurfaceView.getHolder());

        mSurfaceView.getHolder().addCallback(new surfaceCallback());
        //初始化参数
        initParams();
    }

    @OnClick(R.id.btn_get_list)
    void getList() {
        queryCameraList();
    }

    @OnClick(R.id.btn_startCamera)
    void startCamera() {
        // Starts the stream for whatever text tv_camera_result holds. After a successful query
        // this is the code that the query wrote there.
        startLive(tv_camera_result.getText().toString());
    }

    @OnClick(R.id.btn_stopCamera)
    void stopCamera() {
        stopLive();
    }


    /**
     * Sends the login asynchronously with this activity as listener, so the result arrives in
     * onLoginResult. Integer.parseInt throws NumberFormatException here if the configured port is
     * not numeric.
     */
    private void initParams() {
        // 2-1.结构对象创建及参数设置
        LoginParam loginParam = new LoginParam();
        loginParam.setServer(cameraHost);
        loginParam.setPort(Integer.parseInt(defaultPort));
        loginParam.setUserName(defaultUser);
        loginParam.setPassword(defaultPwd);

        ServiceManager.login(loginParam, this);

    }

    /*
     * 2-2.结果回调
     */
    @Override
    public void onLoginResult(long result, String resultDesc) {
        // Zero means success and is the only case that starts the keepalive service. Any other
        // code is shown together with its description.
        if (0 == result) {
            startKeepaliveService();
        } else {
            Toast.makeText(this, "服务异常" + result + "," + resultDesc, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onKeepaliveFailed() {
        ToastUtils.showToast("服务异常，请刷新重试...");
    }

    /**
     * 启动服务
     */
    public void startKeepaliveService() {
        startService(new Intent(this, NewKeepAliveService.class));
        // The service is both started and bound, so stopKeepaliveService both unbinds and stops
        // it.
        bindService(new Intent(this, NewKeepAliveService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // AVFinalize must be called to release the player library; the receive thread is
        // interrupted first, and mPlayer is nulled so surface callbacks and live results arriving
        // later skip it.
        super.onDestroy();
        if (mRecvStreamThread != null) {
            mRecvStreamThread.interrupt();
            mRecvStreamThread = null;
        }
        //注意播放库的反初始化，必须调用
        if (mPlayer != null) {
            mPlayer.AVFinalize();
            mPlayer = null;
        }
        stopKeepaliveService();
    }

    public void stopKeepaliveService() {
        if (isBound) {
            unbindService(connection);
            isBound = false;
        }
        // stopService runs whether or not a binding exists, so a service started before its
        // connection arrived is still stopped.
        stopService(new Intent(this, NewKeepAliveService.class));
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires NewKeepAliveService to return a KeepaliveService.KeepaliveBinder.
            // start is given this activity, which implements OnKeepaliveListener.
            KeepaliveService.KeepaliveBinder binder = (KeepaliveService.KeepaliveBinder) service;
            mKeepService = binder.getService();
            mKeepService.start(RealtimeCameraActivity.this);
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service connection is lost, not on unbindService, so
            // stopKeepaliveService clears the flag itself.
            isBound = false;
        }
    };

    /**
     * 开启直播
     *
     * @param cameraId
     */
    public void startLive(String cameraId) {
        try {
            OnStartLiveListener startLiveListener = new OnStartLiveListener() {
                @Override
                public void onStartLiveResult(long result, String resultDesc, String sessionId) {
                    // The result can arrive after onDestroy has finalized and cleared the player.
                    // In that case it is ignored.
                    if (mPlayer == null)
                        return;
                    if (0 == result) {
                        //如果之前有会话，需要停止播放和接收
                        if (mRecvStreamThread != null) {
                            mPlayer.AVStopPlay();
                            mRecvStreamThread.interrupt();
                            mRecvStreamThread = null;
                        }
                        mPlayer.setPlaySession(sessionId);
                        mPlayer.AVStartPlay();
                        // 开启接收流线程
                        mRecvStreamThread = new RecvStreamThread(mPlayer, sessionId);
                        mRecvStreamThread.start();
                    } else {
                        Toast.makeText(RealtimeCameraActivity.this, resultDesc, Toast.LENGTH_SHORT).show();
                    }
                }

            };
            StartLiveParam param = new StartLiveParam();
            param.setCameraCode(cameraId);
            // Requests the secondary stream with bitrate 256, framerate 12 and resolution 2, fixed
            // for every camera.
            param.setUseSecondStream(true);
            param.setBitrate(256);
            param.setFramerate(12);
            param.setResolution(2);

            ServiceManager.startLive(param, startLiveListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭直播
     */
    public void stopLive() {
        // Asks the server to end the session set on mPlayer. On success the receive thread is
        // interrupted before playback stops, the reverse of the order startLive uses when it
        // replaces a session.
        ServiceManager.stopLive(mPlayer.getPlaySession(), new OnStopLiveListener() {
            @Override
            public void onStopLiveResult(long result, String resultDesc) {
                if (0 == result && mPlayer != null) {

                    //如果之前有会话，需要停止接收
                    if (mRecvStreamThread != null) {
                        mRecvStreamThread.interrupt();
                        mRecvStreamThread = null;
                    }
                    //停止播放
                    mPlayer.AVStopPlay();
                }
            }
        });

    }

    /**
     * 查询摄像机 ID
     */
    private void queryCameraList() {
            QueryResourceParam param = new QueryResourceParam("", et_camera_id.getText().toString(),
                    new QueryCondition(0, 200, true));
            //队列查询摄像机资源信息
            ServiceManager.queryResource(param, new OnQueryResourceListener() {
                @Override
                public void onQueryResourceResult(long result, String info, List<ResourceInfo> resultList) {
                    if (0 == result && resultList != null) {
                        // A successful query with an empty list gets its own message and leaves
                        // tv_camera_result unchanged.
                        if (resultList.size() == 0) {
                            ToastUtils.showToast("查询不到摄像机资源... " + info);
                            return;
                        }
                        StringBuffer content = new StringBuffer();
                        int resultSize = resultList.size();
                        // Each resource adds one comma-separated line to content, but the loop
                        // breaks at the first online resource of type 1001 after writing its code
                        // to tv_camera_result. For example, with A offline, B online and C online,
                        // the log holds A and B and the text shows B's code. If no resource
                        // qualifies, the text keeps its old value.
                        for (int index = 0; index < resultSize; index++) {
                            //资源编码
                            content.append(resultList.get(index).getResCode() + ",");
                            //资源名称
                            content.append(resultList.get(index).getResName() + ",");
                            //资源类型1001:监控点
                            content.append(resultList.get(index).getResType() + ",");
                            //资源子类型
                            content.append(resultList.get(index).getResSubType() + ",");
                            //是否在线
                            content.append(resultList.get(index).getIsOnline() + "\n");
                            // 在线
                            if ((resultList.get(index).getResType() == 1001) && resultList.get(index).getIsOnline()) {
                                Log.i("LiveReplay", resultList.get(index).getResCode());
                                tv_camera_result.setText(resultList.get(index).getResCode());
                                break;
                            }
                        }
                        Log.d(TAG, content.toString());
                    } else {
                        ToastUtils.showToast("error info: " + info);
                    }
                }
            });

    }


    //surface回调，需要在surfaceChanged回调函数中改变播放的显示尺寸
    class surfaceCallback implements SurfaceHolder.Callback {
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.i(TAG, "===== surfaceCreated =====");
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "===== surfaceChanged =====");
            // The null check skips resize events that arrive after onDestroy has cleared the
            // player.
            if (mPlayer != null)
                mPlayer.changeDisplaySize(width, height);
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "===== surfaceDestroyed =====");
        }
    }

}
