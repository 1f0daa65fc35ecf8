/*
 * Defines the platform's remote calls and a client that runs each one as a single request and
 * reply over a TProtocol. Each Client method passes its name, result class and arguments to call,
 * which writes the arguments as fields 1..n with writeStruct and reads the reply with readStruct.
 * The structs of this package reuse the same two methods for their own fields, so one codec of
 * typeOf, writeValue and readValue serves requests, replies and nested structs.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's service of imos.thrift: its interface and client, in the shape of the Thrift
 * compiler's output, with the struct codec that both ends of a call share.
 */
public class imos {

  /** A struct of the IDL: read and write as the generated TBase classes do. */
  public interface Struct {
    void read(TProtocol iprot) throws TException;

    void write(TProtocol oprot) throws TException;
  }

  /**
   * Every method except login takes a session string first. A platform refusal arrives as
   * AirException, and a transport or protocol failure as another TException.
   */
  public interface Iface {
    LoginInfo login(String userName, String password) throws AirException, TException;

    void logout(String session) throws AirException, TException;

    void keepalive(String session) throws AirException, TException;

    List<ResInfo> queryResource(String session, String orgCode, String keyword, int offset, int limit, boolean querySub) throws AirException, TException;

    String startLiveWithTranscode(String session, String cameraCode, boolean useSecondStream, int bitrate, int framerate, int resolution) throws AirException, TException;

    void stopLive(String session, String playSession) throws AirException, TException;

    List<VideoRecordInfo> queryReplay(String session, String cameraCode, String beginTime, String endTime) throws AirException, TException;

    String startReplayWithTranscode(String session, String cameraCode, VideoRecordInfo recordInfo, int bitrate, int framerate, int resolution) throws AirException, TException;

    void stopReplay(String session, String playSession) throws AirException, TException;

    void dragReplay(String session, String playSession, String dragTime) throws AirException, TException;

    VoiceInfo startVoiceToDevice(String session, String deviceCode) throws AirException, TException;

    void stopVoiceToDevice(String session, String voiceSession) throws AirException, TException;

    void ptzCommand(String session, String cameraCode, int command, int speed) throws AirException, TException;

    void lockPtz(String session, String cameraCode) throws AirException, TException;

    void unLockPtz(String session, String cameraCode) throws AirException, TException;

    void setPreset(String session, String cameraCode, PresetInfo presetInfo) throws AirException, TException;

    List<PresetInfo> queryPreset(String session, String cameraCode) throws AirException, TException;

    void usePreset(String session, String cameraCode, int presetValue) throws AirException, TException;

    void delPreset(String session, String cameraCode, int presetValue) throws AirException, TException;

    List<AlarmInfo> getAlarmMessage(String session, int type) throws AirException, TException;

    void pushAlarmMessage(String session, AlarmInfo alarmInfo) throws AirException, TException;
  }

  @SuppressWarnings("unchecked")
  public static class Client implements Iface {
    /**
     * One protocol serves every call, so calls on a Client run one after another: each writes its
     * request and reads its own reply before returning.
     */
    private final TProtocol prot;
    /**
     * Pre-incremented by each request, so the first one carries 1; the reply must carry the same
     * id.
     */
    private int seqid;

    public Client(TProtocol prot) {
      this.prot = prot;
    }

    public LoginInfo login(String userName, String password) throws TException {
      return (LoginInfo) call("login", LoginInfo.class, userName, password);
    }

    public void logout(String session) throws TException {
      call("logout", null, session);
    }

    public void keepalive(String session) throws TException {
      call("keepalive", null, session);
    }

    /**
     * For a list result the class passed is the element type, which readValue uses for each struct
     * in the list. The six arguments become fields 1 to 6 in the order given.
     */
    public List<ResInfo> queryResource(String session, String orgCode, String keyword, int offset, int limit, boolean querySub) throws TException {
      return (List<ResInfo>) call("queryResource", ResInfo.class, session, orgCode, keyword, offset, limit, querySub);
    }

    public String startLiveWithTranscode(String session, String cameraCode, boolean useSecondStream, int bitrate, int framerate, int resolution) throws TException {
      return (String) call("startLiveWithTranscode", String.class, session, cameraCode, useSecondStream, bitrate, framerate, resolution);
    }

    public void stopLive(String session, String playSession) throws TException {
      call("stopLive", null, session, playSession);
    }

    public List<VideoRecordInfo> queryReplay(String session, String cameraCode, String beginTime, String endTime) throws TException {
      return (List<VideoRecordInfo>) call("queryReplay", VideoRecordInfo.class, session, cameraCode, beginTime, endTime);
    }

    public String startReplayWithTranscode(String session, String cameraCode, VideoRecordInfo recordInfo, int bitrate, int framerate, int resolution) throws TException {
      return (String) call("startReplayWithTranscode", String.class, session, cameraCode, recordInfo, bitrate, framerate, resolution);
    }

    public void stopReplay(String session, String playSession) throws TException {
      call("stopReplay", null, session, playSession);
    }

    public void dragReplay(String session, String playSession, String dragTime) throws TException {
      call("dragReplay", null, session, playSession, dragTime);
    }

    public VoiceInfo startVoiceToDevice(String session, String deviceCode) throws TException {
      return (VoiceInfo) call("startVoiceToDevice", VoiceInfo.class, session, deviceCode);
    }

    public void stopVoiceToDevice(String session, String voiceSession) throws TException {
      call("stopVoiceToDevice", null, session, voiceSession);
    }

    public void ptzCommand(String session, String cameraCode, int command, int speed) throws TException {
      call("ptzCommand", null, session, cameraCode, command, speed);
    }

    public void lockPtz(String session, String cameraCode) throws TException {
      call("lockPtz", null, session, cameraCode);
    }

    public void unLockPtz(String session, String cameraCode) throws TException {
      call("unLockPtz", null, session, cameraCode);
    }

    public void setPreset(String session, String cameraCode, PresetInfo presetInfo) throws TException {
      call("setPreset", null, session, cameraCode, presetInfo);
    }

    public List<PresetInfo> queryPreset(String session, String cameraCode) throws TException {
      return (List<PresetInfo>) call("queryPreset", PresetInfo.class, session, cameraCode);
    }

    public void usePreset(String session, String cameraCode, int presetValue) throws TException {
      call("usePreset", null, session, cameraCode, presetValue);
    }

    public void delPreset(String session, String cameraCode, int presetValue) throws TException {
      call("delPreset", null, session, cameraCode, presetValue);
    }

    public List<AlarmInfo> getAlarmMessage(String session, int type) throws TException {
      return (List<AlarmInfo>) call("getAlarmMessage", AlarmInfo.class, session, type);
    }

    public void pushAlarmMessage(String session, AlarmInfo alarmInfo) throws TException {
      call("pushAlarmMessage", null, session, alarmInfo);
    }

    /**
     * Sends the call with its arguments as fields 1..n and reads the reply: field 0 holds the
     * result (of the given type, null for void), field 1 the platform's AirException.
     */
    private Object call(String method, Class<?> resultType, Object... args) throws TException {
      prot.writeMessageBegin(new TMessage(method, TMessageType.CALL, ++seqid));
      // The argument struct is named after the method plus _args. A null argument is left out, so
      // the server sees that field as unset.
      writeStruct(prot, method + "_args", 1, args);
      prot.writeMessageEnd();
      // The flush sends the buffered request before the read; without it, a buffering transport
      // would wait for a reply to a request it never sent.
      prot.getTransport().flush();

      TMessage msg = prot.readMessageBegin();
      // An EXCEPTION message is a protocol-level failure, such as an unknown method, rather than a
      // platform refusal; its body is read as a TApplicationException and thrown.
      if (msg.type == TMessageType.EXCEPTION) {
        TApplicationException x = TApplicationException.read(prot);
        prot.readMessageEnd();
        throw x;
      }
      // A reply that carries another id, for example 4 after request 5, is refused with
      // BAD_SEQUENCE_ID before its body is read.
      if (msg.seqid != seqid) {
        throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, method + " failed: out of sequence response");
      }
      // Reply fields start at id 0: slot 0 holds the result, read with resultType, and slot 1
      // holds the AirException. For void calls resultType is null, so a struct found in field 0 is
      // skipped.
      Object[] result = readStruct(prot, 0, resultType, AirException.class);
      prot.readMessageEnd();
      // The refusal is checked before the missing-result test, so a reply with an exception and no
      // result throws the AirException.
      if (result[1] != null) {
        throw (AirException) result[1];
      }
      // A non-void call whose reply carries neither field fails with MISSING_RESULT; a void call
      // returns null here.
      if (resultType != null && result[0] == null) {
        throw new TApplicationException(TApplicationException.MISSING_RESULT, method + " failed: unknown result");
      }
      return result[0];
    }
  }

  /** Writes a struct whose fields, numbered from firstId, are the given values; a null one is unset. */
  public static void writeStruct(TProtocol oprot, String name, int firstId, Object... fields) throws TException {
    // Each non-null value is written with the type that typeOf infers from its class. Field names
    // stay empty because readStruct matches fields by id alone.
    oprot.writeStructBegin(new TStruct(name));
    for (int i = 0; i < fields.length; i++) {
      if (fields[i] != null) {
        // Each id is firstId plus the value's position: with firstId 1, the third value goes out
        // as field 3 even when the second was null and skipped.
        oprot.writeFieldBegin(new TField("", typeOf(fields[i]), (short) (firstId + i)));
        writeValue(oprot, fields[i]);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Reads a struct whose fields, numbered from firstId, have the given types (for a struct or a
   * list of structs, the struct's class); an unset primitive reads as 0 or false.
   */
  public static Object[] readStruct(TProtocol iprot, int firstId, Class<?>... types) throws TException {
    Object[] values = new Object[types.length];
    iprot.readStructBegin();
    for (TField field; (field = iprot.readFieldBegin()).type != TType.STOP; iprot.readFieldEnd()) {
      // Maps a wire id to a slot. With firstId 1 and four types, ids 1 to 4 fill slots 0 to 3,
      // while id 0 or 5 is skipped. A repeated id overwrites the earlier value.
      int index = field.id - firstId;
      if (index >= 0 && index < types.length) {
        // readValue follows the wire type, not types[index]: a field sent as a string where an int
        // is expected comes back as a String, and the struct's cast then throws
        // ClassCastException.
        values[index] = readValue(iprot, field.type, types[index]);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
    // Unset int, long and boolean fields get 0, 0L and false, so the unboxing casts in the
    // structs' read methods never meet null. Unset strings, structs and lists stay null.
    for (int i = 0; i < types.length; i++) {
      if (values[i] == null && types[i] == int.class) {
        values[i] = 0;
      } else if (values[i] == null && types[i] == long.class) {
        values[i] = 0L;
      } else if (values[i] == null && types[i] == boolean.class) {
        values[i] = false;
      }
    }
    return values;
  }

  /**
   * Integer maps to I32 and Long to I64; any class not listed, a Struct included, is typed STRUCT.
   */
  private static byte typeOf(Object value) {
    if (value instanceof String) {
      return TType.STRING;
    } else if (value instanceof Integer) {
      return TType.I32;
    } else if (value instanceof Long) {
      return TType.I64;
    } else if (value instanceof Boolean) {
      return TType.BOOL;
    } else if (value instanceof List) {
      return TType.LIST;
    }
    return TType.STRUCT;
  }

  /**
   * Writes one value with no field header, recursing into list elements and handing structs to
   * their own write. A value of any class outside those listed reaches the Struct cast and throws
   * ClassCastException.
   */
  private static void writeValue(TProtocol oprot, Object value) throws TException {
    if (value instanceof String) {
      oprot.writeString((String) value);
    } else if (value instanceof Integer) {
      oprot.writeI32((Integer) value);
    } else if (value instanceof Long) {
      oprot.writeI64((Long) value);
    } else if (value instanceof Boolean) {
      oprot.writeBool((Boolean) value);
    } else if (value instanceof List) {
      List<?> list = (List<?>) value;
      // The element type comes from the first element, so a list must hold one kind of value; an
      // empty list is declared as a list of structs with size 0.
      oprot.writeListBegin(new TList(list.isEmpty() ? TType.STRUCT : typeOf(list.get(0)), list.size()));
      for (Object element : list) {
        writeValue(oprot, element);
      }
      oprot.writeListEnd();
    } else {
      ((Struct) value).write(oprot);
    }
  }

  /**
   * structType is the class to build when the wire value is a struct, and a list passes the same
   * class on to each of its elements.
   */
  private static Object readValue(TProtocol iprot, byte type, Class<?> structType) throws TException {
    switch (type) {
      case TType.STRING:
        return iprot.readString();
      case TType.I32:
        return iprot.readI32();
      case TType.I64:
        return iprot.readI64();
      case TType.BOOL:
        return iprot.readBool();
      case TType.LIST:
        TList list = iprot.readListBegin();
        List<Object> values = new ArrayList<Object>(list.size);
        for (int i = 0; i < list.size; i++) {
          values.add(readValue(iprot, list.elemType, structType));
        }
        iprot.readListEnd();
        return values;
      case TType.STRUCT:
        // Only a class that implements Struct is built. With null or String.class, as void and
        // String results pass, a struct is skipped and yields null.
        if (structType != null && Struct.class.isAssignableFrom(structType)) {
          try {
            // newInstance needs a public no-argument constructor, which each struct in this
            // package declares; a failure to build one is rethrown as a TException.
            Struct struct = (Struct) structType.newInstance();
            struct.read(iprot);
            return struct;
          } catch (ReflectiveOperationException e) {
            throw new TException(e);
          }
        }
        // fall through: a struct of no known type is skipped
      default:
        TProtocolUtil.skip(iprot, type);
        return null;
    }
  }
}
