// The camera platform's service, as the SDK's tasks call it. The Java side in
// com.lanvitia.airimos.protocol is written by hand in the shape of the Thrift compiler's output
// (TBinaryProtocol over a TSocket, libthrift 0.9.3).
namespace java com.lanvitia.airimos.protocol

enum Sex { MALE = 0, FEMALE = 1 }

exception AirException { 1: i64 errorCode, 2: string errorMessage }

struct LoginInfo { 1: string userSession, 2: i32 mediaPort }

struct ResInfo { 1: string resCode, 2: string resName, 3: i32 resType, 4: i32 resSubType, 5: bool isOnline }

struct VideoRecordInfo { 1: string fileName, 2: string beginTime, 3: string endTime }

struct VoiceInfo { 1: i32 dataPort, 2: string strSession }

struct PresetInfo { 1: i32 presetValue, 2: string presetDesc }

struct AlarmInfo { 1: string cameraCode, 2: i32 alarmType, 3: string alarmDesc, 4: string alarmTime }

service imos {
  LoginInfo login(1: string userName, 2: string password) throws (1: AirException ae)
  void logout(1: string session) throws (1: AirException ae)
  void keepalive(1: string session) throws (1: AirException ae)
  list<ResInfo> queryResource(1: string session, 2: string orgCode, 3: string keyword, 4: i32 offset, 5: i32 limit, 6: bool querySub) throws (1: AirException ae)
  string startLiveWithTranscode(1: string session, 2: string cameraCode, 3: bool useSecondStream, 4: i32 bitrate, 5: i32 framerate, 6: i32 resolution) throws (1: AirException ae)
  void stopLive(1: string session, 2: string playSession) throws (1: AirException ae)
  list<VideoRecordInfo> queryReplay(1: string session, 2: string cameraCode, 3: string beginTime, 4: string endTime) throws (1: AirException ae)
  string startReplayWithTranscode(1: string session, 2: string cameraCode, 3: VideoRecordInfo recordInfo, 4: i32 bitrate, 5: i32 framerate, 6: i32 resolution) throws (1: AirException ae)
  void stopReplay(1: string session, 2: string playSession) throws (1: AirException ae)
  void dragReplay(1: string session, 2: string playSession, 3: string dragTime) throws (1: AirException ae)
  VoiceInfo startVoiceToDevice(1: string session, 2: string deviceCode) throws (1: AirException ae)
  void stopVoiceToDevice(1: string session, 2: string voiceSession) throws (1: AirException ae)
  void ptzCommand(1: string session, 2: string cameraCode, 3: i32 command, 4: i32 speed) throws (1: AirException ae)
  void lockPtz(1: string session, 2: string cameraCode) throws (1: AirException ae)
  void unLockPtz(1: string session, 2: string cameraCode) throws (1: AirException ae)
  void setPreset(1: string session, 2: string cameraCode, 3: PresetInfo presetInfo) throws (1: AirException ae)
  list<PresetInfo> queryPreset(1: string session, 2: string cameraCode) throws (1: AirException ae)
  void usePreset(1: string session, 2: string cameraCode, 3: i32 presetValue) throws (1: AirException ae)
  void delPreset(1: string session, 2: string cameraCode, 3: i32 presetValue) throws (1: AirException ae)
  list<AlarmInfo> getAlarmMessage(1: string session, 2: i32 type) throws (1: AirException ae)
  void pushAlarmMessage(1: string session, 2: AlarmInfo alarmInfo) throws (1: AirException ae)
}
