// Stand-in for the camera platform (the video-management server that commands the cameras, at the
// settings camera.host and camera.port): the Thrift service of imos.thrift over TCP on loopback,
// with its users, cameras, presets, recordings and alarms seeded from camera_platform.json. A login
// gives a session, which expires without keepalive, and the port of the media server: there a
// client sends the session of a stream or a talkback channel; a stream is made-up video at the
// bitrate and frame rate asked for, talkback audio is kept and echoed back. PTZ commands and preset
// calls are recorded, not carried out.
package com.zenvirel.renqiupolice.standin;

import com.alibaba.fastjson.JSONObject;
import com.lanvitia.airimos.protocol.AirException;
import com.lanvitia.airimos.protocol.AlarmInfo;
import com.lanvitia.airimos.protocol.LoginInfo;
import com.lanvitia.airimos.protocol.PresetInfo;
import com.lanvitia.airimos.protocol.ResInfo;
import com.lanvitia.airimos.protocol.VideoRecordInfo;
import com.lanvitia.airimos.protocol.VoiceInfo;
import com.lanvitia.airimos.protocol.imos;
import com.lanvitia.airimos.util.MD5;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class CameraPlatform implements imos.Iface, TProcessor {
    public static final long WRONG_USER = 10001;
    public static final long SESSION_INVALID = 10002;
    public static final long NO_RESOURCE = 10003;
    public static final long OFFLINE = 10004;
    public static final long PTZ_LOCKED = 10005;
    public static final long NO_PRESET = 10006;
    public static final long NO_RECORD = 10007;
    public static final long NO_PLAY = 10008;

    /** How long (ms) a session lives after its login or last keepalive. */
    public volatile long sessionTimeout = 30000;
    public final AtomicInteger keepalives = new AtomicInteger();
    /** Open streams by play session: camera, bitrate, framerate and, for a replay, file and position. */
    public final Map<String, JSONObject> plays = new ConcurrentHashMap<>();
    /** Camera code to the session that locked its PTZ, the last PTZ command ("command,speed"), the preset in use. */
    public final Map<String, String> locks = new ConcurrentHashMap<>();
    public final Map<String, String> ptzCommands = new ConcurrentHashMap<>();
    public final Map<String, Integer> presetsInUse = new ConcurrentHashMap<>();
    public final List<AlarmInfo> alarms = new CopyOnWriteArrayList<>();

    private final JSONObject seed = Seeds.object("camera_platform.json");
    private final Map<String, JSONObject> resources = new LinkedHashMap<>();
    private final Map<String, TreeMap<Integer, String>> presets = new ConcurrentHashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final Map<String, ByteArrayOutputStream> voices = new ConcurrentHashMap<>();
    private final Map<String, Method> methods = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "camera-platform");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket media;

    private CameraPlatform() throws IOException {
        for (Method method : imos.Iface.class.getMethods()) {
            methods.put(method.getName(), method);
        }
        for (JSONObject res : seed.getJSONArray("resources").toJavaList(JSONObject.class)) {
            resources.put(res.getString("resCode"), res);
            TreeMap<Integer, String> camera = new TreeMap<>();
            for (JSONObject preset : res.getJSONArray("presets").toJavaList(JSONObject.class)) {
                camera.put(preset.getInteger("presetValue"), preset.getString("presetDesc"));
            }
            presets.put(res.getString("resCode"), camera);
        }
        for (JSONObject alarm : seed.getJSONArray("alarms").toJavaList(JSONObject.class)) {
            alarms.add(new AlarmInfo(alarm.getString("cameraCode"), alarm.getIntValue("alarmType"),
                    alarm.getString("alarmDesc"), alarm.getString("alarmTime")));
        }
        media = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (true) {
                try {
                    Socket socket = media.accept();
                    pool.execute(() -> serveMedia(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** The platform's service on the given loopback port. */
    public static CameraPlatform start(int port) {
        try {
            CameraPlatform platform = new CameraPlatform();
            TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            TThreadPoolServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
                    .processor(platform).executorService(platform.pool));
            platform.pool.execute(server::serve);
            return platform;
        } catch (IOException | TException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The talkback audio (G.711 bytes) received on a voice session. */
    public byte[] heard(String voiceSession) {
        ByteArrayOutputStream audio = voices.get(voiceSession);
        synchronized (audio) {
            return audio.toByteArray();
        }
    }

    /** One call: its arguments are read by the types of the service's method of that name. */
    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage message = in.readMessageBegin();
        Method method = methods.get(message.name);
        if (method == null) {
            // An unknown method name throws a TException here, so the connection ends with no
            // reply. A processor generated by Thrift instead skips the arguments and answers with
            // an EXCEPTION message carrying a TApplicationException of type UNKNOWN_METHOD.
            throw new TException("no method " + message.name);
        }
        Object[] args = imos.readStruct(in, 1, method.getParameterTypes());
        in.readMessageEnd();
        Object result = null;
        AirException error = null;
        try {
            result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
            if (!(e.getCause() instanceof AirException)) {
                throw new TException(e.getCause());
            }
            error = (AirException) e.getCause();
        } catch (IllegalAccessException e) {
            throw new TException(e);
        }
        out.writeMessageBegin(new TMessage(message.name, TMessageType.REPLY, message.seqid));
        imos.writeStruct(out, message.name + "_result", 0, result, error);
        out.writeMessageEnd();
        out.getTransport().flush();
        return true;
    }

    @Override
    public LoginInfo login(String userName, String password) throws AirException {
        for (JSONObject user : seed.getJSONArray("users").toJavaList(JSONObject.class)) {
            if (user.getString("userName").equals(userName) && MD5.md5(user.getString("password")).equals(password)) {
                String session = newSession();
                sessions.put(session, System.currentTimeMillis());
                return new LoginInfo(session, media.getLocalPort());
            }
        }
        throw new AirException(WRONG_USER, "用户名或密码错误");
    }

    @Override
    public void logout(String session) throws AirException {
        check(session);
        sessions.remove(session);
        locks.values().removeIf(session::equals);
    }

    @Override
    public void keepalive(String session) throws AirException {
        check(session);
        sessions.put(session, System.currentTimeMillis());
        keepalives.incrementAndGet();
    }

    @Override
    public List<ResInfo> queryResource(String session, String orgCode, String keyword, int offset, int limit,
                                       boolean querySub) throws AirException {
        check(session);
        String org = orgCode == null ? "" : orgCode;
        String word = keyword == null ? "" : keyword;
        List<ResInfo> found = new ArrayList<>();
        for (JSONObject res : resources.values()) {
            String resOrg = res.getString("orgCode");
            boolean inOrg = resOrg.equals(org) || querySub && (org.isEmpty() || resOrg.startsWith(org + "/"));
            if (inOrg && (res.getString("resCode").contains(word) || res.getString("resName").contains(word))) {
                found.add(new ResInfo(res.getString("resCode"), res.getString("resName"), res.getIntValue("resType"),
                        res.getIntValue("resSubType"), res.getBooleanValue("isOnline")));
            }
        }
        return new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size())));
    }

    @Override
    public String startLiveWithTranscode(String session, String cameraCode, boolean useSecondStream, int bitrate,
                                         int framerate, int resolution) throws AirException {
        check(session);
        online(cameraCode);
        JSONObject play = new JSONObject();
        play.put("cameraCode", cameraCode);
        play.put("bitrate", bitrate);
        play.put("framerate", framerate);
        String playSession = newSession();
        plays.put(playSession, play);
        return playSession;
    }

    @Override
    public void stopLive(String session, String playSession) throws AirException {
        check(session);
        if (playSession == null || plays.remove(playSession) == null) {
            throw new AirException(NO_PLAY, "播放会话不存在");
        }
    }

    @Override
    public List<VideoRecordInfo> queryReplay(String session, String cameraCode, String beginTime, String endTime)
            throws AirException {
        check(session);
        camera(cameraCode);
        List<VideoRecordInfo> found = new ArrayList<>();
        for (JSONObject record : seed.getJSONArray("records").toJavaList(JSONObject.class)) {
            if (record.getString("cameraCode").equals(cameraCode) && record.getString("beginTime").compareTo(endTime) < 0
                    && record.getString("endTime").compareTo(beginTime) > 0) {
                found.add(new VideoRecordInfo(record.getString("fileName"), record.getString("beginTime"),
                        record.getString("endTime")));
            }
        }
        return found;
    }

    @Override
    public String startReplayWithTranscode(String session, String cameraCode, VideoRecordInfo recordInfo, int bitrate,
                                           int framerate, int resolution) throws AirException {
        check(session);
        camera(cameraCode);
        for (JSONObject record : seed.getJSONArray("records").toJavaList(JSONObject.class)) {
            if (record.getString("cameraCode").equals(cameraCode)
                    && record.getString("fileName").equals(recordInfo.getFileName())) {
                JSONObject play = (JSONObject) record.clone();
                play.put("bitrate", bitrate);
                play.put("framerate", framerate);
                play.put("position", record.getString("beginTime"));
                String playSession = newSession();
                plays.put(playSession, play);
                return playSession;
            }
        }
        throw new AirException(NO_RECORD, "录像不存在");
    }

    @Override
    public void stopReplay(String session, String playSession) throws AirException {
        stopLive(session, playSession);
    }

    @Override
    public void dragReplay(String session, String playSession, String dragTime) throws AirException {
        check(session);
        JSONObject play = playSession == null ? null : plays.get(playSession);
        if (play == null || !play.containsKey("fileName")) {
            throw new AirException(NO_PLAY, "回放会话不存在");
        }
        if (dragTime == null || dragTime.compareTo(play.getString("beginTime")) < 0
                || dragTime.compareTo(play.getString("endTime")) > 0) {
            throw new AirException(NO_RECORD, "定位时间不在录像内");
        }
        play.put("position", dragTime);
    }

    @Override
    public VoiceInfo startVoiceToDevice(String session, String deviceCode) throws AirException {
        check(session);
        online(deviceCode);
        String voiceSession = newSession();
        voices.put(voiceSession, new ByteArrayOutputStream());
        return new VoiceInfo(media.getLocalPort(), voiceSession);
    }

    @Override
    public void stopVoiceToDevice(String session, String voiceSession) throws AirException {
        check(session);
        if (voiceSession == null || voices.remove(voiceSession) == null) {
            throw new AirException(NO_PLAY, "对讲会话不存在");
        }
    }

    @Override
    public void ptzCommand(String session, String cameraCode, int command, int speed) throws AirException {
        ptzFree(session, cameraCode);
        ptzCommands.put(cameraCode, command + "," + speed);
    }

    @Override
    public void lockPtz(String session, String cameraCode) throws AirException {
        ptzFree(session, cameraCode);
        locks.put(cameraCode, session);
    }

    @Override
    public void unLockPtz(String session, String cameraCode) throws AirException {
        ptzFree(session, cameraCode);
        locks.remove(cameraCode);
    }

    @Override
    public void setPreset(String session, String cameraCode, PresetInfo presetInfo) throws AirException {
        check(session);
        camera(cameraCode);
        presets.get(cameraCode).put(presetInfo.getPresetValue(), presetInfo.getPresetDesc());
    }

    @Override
    public List<PresetInfo> queryPreset(String session, String cameraCode) throws AirException {
        check(session);
        camera(cameraCode);
        List<PresetInfo> found = new ArrayList<>();
        for (Map.Entry<Integer, String> preset : presets.get(cameraCode).entrySet()) {
            found.add(new PresetInfo(preset.getKey(), preset.getValue()));
        }
        return found;
    }

    @Override
    public void usePreset(String session, String cameraCode, int presetValue) throws AirException {
        ptzFree(session, cameraCode);
        if (!presets.get(cameraCode).containsKey(presetValue)) {
            throw new AirException(NO_PRESET, "预置位不存在");
        }
        presetsInUse.put(cameraCode, presetValue);
    }

    @Override
    public void delPreset(String session, String cameraCode, int presetValue) throws AirException {
        check(session);
        camera(cameraCode);
        if (presets.get(cameraCode).remove(presetValue) == null) {
            throw new AirException(NO_PRESET, "预置位不存在");
        }
    }

    @Override
    public List<AlarmInfo> getAlarmMessage(String session, int type) throws AirException {
        check(session);
        List<AlarmInfo> found = new ArrayList<>();
        for (AlarmInfo alarm : alarms) {
            if (alarm.getAlarmType() == type) {
                found.add(alarm);
            }
        }
        return found;
    }

    @Override
    public void pushAlarmMessage(String session, AlarmInfo alarmInfo) throws AirException {
        check(session);
        camera(alarmInfo.getCameraCode());
        alarms.add(alarmInfo);
    }

    private void check(String session) throws AirException {
        Long seen = session == null ? null : sessions.get(session);
        if (seen == null || System.currentTimeMillis() - seen >= sessionTimeout) {
            if (seen != null) {
                sessions.remove(session);
            }
            throw new AirException(SESSION_INVALID, "会话无效或已过期");
        }
    }

    private JSONObject camera(String code) throws AirException {
        JSONObject res = code == null ? null : resources.get(code);
        if (res == null || res.getIntValue("resType") != 1001) {
            throw new AirException(NO_RESOURCE, "摄像机不存在");
        }
        return res;
    }

    private void online(String code) throws AirException {
        if (!camera(code).getBooleanValue("isOnline")) {
            throw new AirException(OFFLINE, "摄像机不在线");
        }
    }

    /** The camera is online and its PTZ is not locked by another session. */
    private void ptzFree(String session, String code) throws AirException {
        check(session);
        online(code);
        String owner = locks.get(code);
        if (owner != null && !owner.equals(session)) {
            throw new AirException(PTZ_LOCKED, "云台已被其他用户锁定");
        }
    }

    private static String newSession() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A media connection: the first 32 bytes name the stream or talkback channel it is for. */
    private void serveMedia(Socket socket) {
        try (Socket s = socket) {
            byte[] id = new byte[32];
            new DataInputStream(s.getInputStream()).readFully(id);
            String session = new String(id, StandardCharsets.US_ASCII);
            if (voices.containsKey(session)) {
                talk(s, session);
            } else if (plays.containsKey(session)) {
                stream(s.getOutputStream(), session);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    /** Sends frames at the stream's frame rate and bitrate until it is stopped. */
    private void stream(OutputStream out, String playSession) throws IOException, InterruptedException {
        JSONObject play = plays.get(playSession);
        int framerate = Math.max(1, play.getIntValue("framerate"));
        byte[] frame = new byte[Math.max(1, play.getIntValue("bitrate") * 1000 / 8 / framerate)];
        for (int n = 0; plays.containsKey(playSession); n++) {
            Arrays.fill(frame, (byte) n);
            out.write(frame);
            Thread.sleep(1000 / framerate);
        }
    }

    /** Keeps and echoes the talkback audio until the channel is stopped. */
    private void talk(Socket socket, String voiceSession) throws IOException {
        socket.setSoTimeout(100);
        InputStream in = socket.getInputStream();
        byte[] buffer = new byte[1024];
        while (voices.containsKey(voiceSession)) {
            int n;
            try {
                n = in.read(buffer);
            } catch (SocketTimeoutException e) {
                continue;
            }
            if (n < 0) {
                return;
            }
            ByteArrayOutputStream audio = voices.get(voiceSession);
            if (audio != null) {
                synchronized (audio) {
                    audio.write(buffer, 0, n);
                }
            }
            socket.getOutputStream().write(buffer, 0, n);
        }
    }
}
