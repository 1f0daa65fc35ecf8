/*
 * Drives each job of the camera SDK's ServiceManager (replay, talkback, PTZ, presets and alarms)
 * against the camera server from StandIns. It checks both the codes the listeners return and the
 * state that server records. Every job goes through Platform.call, which starts the job, waits for
 * its listener and returns the error code at index 0 and the value at index 1. Each test logs in
 * before its first job, because the jobs rest on the platform session. Assertions read the
 * server's maps (plays, locks, ptzCommands, presetsInUse) to see what the platform was told.
 */
package com.zenvirel.renqiupolice.airimos;

import static com.zenvirel.renqiupolice.airimos.Platform.CAMERA;
import static com.zenvirel.renqiupolice.airimos.Platform.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import com.lanvitia.airimos.manager.InfoManager;
import com.lanvitia.airimos.manager.ServiceManager;
import com.lanvitia.airimos.obj.TalkbackInfo;
import com.lanvitia.airimos.parameter.LockPtzParam;
import com.lanvitia.airimos.parameter.PtzCommandParam;
import com.lanvitia.airimos.parameter.PushAlarmParam;
import com.lanvitia.airimos.parameter.QueryPresetParam;
import com.lanvitia.airimos.parameter.QueryReplayParam;
import com.lanvitia.airimos.parameter.SetPresetParam;
import com.lanvitia.airimos.parameter.StartReplayParam;
import com.lanvitia.airimos.parameter.UseAndDelPresetParam;
import com.lanvitia.airimos.protocol.AlarmInfo;
import com.lanvitia.airimos.protocol.PresetInfo;
import com.lanvitia.airimos.protocol.VideoRecordInfo;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.standin.CameraPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.List;

/** The jobs of the camera SDK's ServiceManager against the camera platform. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CameraJobsTest {

    /**
     * Runs once before any test, so StandIns.camera() is ready for every assertion below.
     */
    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Test
    public void replayIsFoundStartedDraggedAndStopped() {
        Platform.login();
        // Queries a four-hour window; the camera server holds exactly two records in it.
        QueryReplayParam query = new QueryReplayParam(CAMERA, "2019-03-01 08:30:00", "2019-03-01 12:30:00");
        // Index 1 of the result is the list the listener handed back; its desc argument is
        // dropped.
        List<VideoRecordInfo> records = (List<VideoRecordInfo>) call(back -> ServiceManager.queryReplay(query,
                (error, desc, list) -> back.accept(error, list)))[1];
        assertEquals(2, records.size());

        StartReplayParam param = new StartReplayParam();
        param.setCameraCode(CAMERA);
        param.setRecordInfo(records.get(1));
        param.setBitrate(256);
        param.setFramerate(12);
        // The session string the listener returns keys the camera server's plays map, which the
        // drag, the stop and the checks below all use.
        String session = (String) call(back -> ServiceManager.startReplay(param, (error, desc, s) -> back.accept(error, s)))[1];
        // A drag to 12:30:00 returns 0 and the play entry records the new position. A drag to
        // 14:00:00 is refused with NO_RECORD.
        assertEquals(0L, call(back -> ServiceManager.dragReplay(session, "2019-03-01 12:30:00", back::accept))[0]);
        assertEquals("2019-03-01 12:30:00", StandIns.camera().plays.get(session).getString("position"));
        assertEquals(CameraPlatform.NO_RECORD, call(back -> ServiceManager.dragReplay(session, "2019-03-01 14:00:00", back::accept))[0]);

        // Stopping returns 0 and removes the session from plays.
        assertEquals(0L, call(back -> ServiceManager.stopReplay(session, back::accept))[0]);
        assertFalse(StandIns.camera().plays.containsKey(session));
    }

    @Test
    public void talkbackSendsTheMicrophoneAsG711UntilStoppedThenReleasesIt() {
        // One-element array so the provider lambda can hand out the AudioRecord the SDK creates;
        // the last wait checks that it was released.
        AudioRecord[] mic = new AudioRecord[1];
        // Replaces the microphone: every read fills the requested span with the sample value 1000
        // and sleeps 40 ms, so audio arrives at a steady pace and not in a tight loop.
        ShadowAudioRecord.setSourceProvider(recorder -> {
            mic[0] = recorder;
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                    Arrays.fill(buffer, offset, offset + size, (short) 1000);
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        // Catching cleared the interrupt status, so it is set again; the read
                        // still reports the full size.
                        Thread.currentThread().interrupt();
                    }
                    return size;
                }
            };
        });
        Platform.login();
        TalkbackInfo talkback = (TalkbackInfo) call(back -> ServiceManager.startTalkback(CAMERA,
                (error, desc, info) -> back.accept(error, info)))[1];
        // Waits until the camera server has received at least 320 bytes for this talkback session.
        Wait.until(() -> StandIns.camera().heard(talkback.getSession()).length >= 320);
        byte[] heard = StandIns.camera().heard(talkback.getSession());
        // The first and the 320th byte are equal, since every sample read was the same value.
        assertEquals((byte) 0xCE, heard[0]);
        assertEquals((byte) 0xCE, heard[319]);

        assertEquals(0L, call(back -> ServiceManager.stopTalkback(talkback, back::accept))[0]);
        // After stop, the recorder's state drops to STATE_UNINITIALIZED, which is what release
        // leaves it in.
        Wait.until(() -> mic[0].getState() == AudioRecord.STATE_UNINITIALIZED);
    }

    @Test
    public void ptzTakesCommandsAndItsLockKeepsOthersOut() {
        Platform.login();
        // Under the lock, the command (3, 5) is accepted and stored as the string "3,5" for the
        // camera.
        assertEquals(0L, call(back -> ServiceManager.lockPtz(new LockPtzParam(CAMERA), back::accept))[0]);
        assertEquals(0L, call(back -> ServiceManager.ptzCommand(new PtzCommandParam(CAMERA, 3, 5), back::accept))[0]);
        assertEquals("3,5", StandIns.camera().ptzCommands.get(CAMERA));

        // The first session is kept. The second login replaces the SDK's user session, so the next
        // command comes from another user and is refused with PTZ_LOCKED.
        String owner = InfoManager.getUserSession();
        Platform.login();
        assertEquals(CameraPlatform.PTZ_LOCKED,
                call(back -> ServiceManager.ptzCommand(new PtzCommandParam(CAMERA, 4, 5), back::accept))[0]);
        // Putting back the owner's session lets the unlock succeed, and the lock entry is then
        // gone.
        InfoManager.setUserSession(owner);
        assertEquals(0L, call(back -> ServiceManager.unLockPtz(new LockPtzParam(CAMERA), back::accept))[0]);
        assertFalse(StandIns.camera().locks.containsKey(CAMERA));
    }

    @Test
    public void presetsAreAddedListedUsedAndDeleted() {
        Platform.login();
        // Preset 7 is added and comes last in the queried list.
        assertEquals(0L, call(back -> ServiceManager.addPreset(new SetPresetParam(CAMERA, 7, "停车场入口"), back::accept))[0]);
        List<PresetInfo> presets = (List<PresetInfo>) call(back -> ServiceManager.queryPreset(new QueryPresetParam(CAMERA),
                (error, desc, list) -> back.accept(error, list)))[1];
        assertEquals("停车场入口", presets.get(presets.size() - 1).getPresetDesc());

        UseAndDelPresetParam seven = new UseAndDelPresetParam(CAMERA, 7);
        // Using preset 7 records 7 as the camera's preset in use. Once it is deleted, using it
        // again gives NO_PRESET.
        assertEquals(0L, call(back -> ServiceManager.usePreset(seven, back::accept))[0]);
        assertEquals(7, (int) StandIns.camera().presetsInUse.get(CAMERA));
        assertEquals(0L, call(back -> ServiceManager.delPreset(seven, back::accept))[0]);
        assertEquals(CameraPlatform.NO_PRESET, call(back -> ServiceManager.usePreset(seven, back::accept))[0]);
    }

    @Test
    public void alarmsOfATypeAreListedAndAPushedOneJoinsThem() {
        Platform.login();
        // After a type-1 alarm is pushed, the type-1 list holds the earlier type-1 alarms plus
        // this one: at least two entries, all of type 1, with the pushed one last.
        PushAlarmParam alarm = new PushAlarmParam(CAMERA, 1, "人员聚集", "2019-03-02 10:00:00");
        assertEquals(0L, call(back -> ServiceManager.pushAlarmMessage(alarm, back::accept))[0]);
        List<AlarmInfo> alarms = (List<AlarmInfo>) call(back -> ServiceManager.getAlarmMessage(1,
                (error, desc, list) -> back.accept(error, list)))[1];
        assertTrue(alarms.size() >= 2);
        for (AlarmInfo info : alarms) {
            assertEquals(1, info.getAlarmType());
        }
        assertEquals("人员聚集", alarms.get(alarms.size() - 1).getAlarmDesc());
    }
}
