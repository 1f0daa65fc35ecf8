/*
 * Holds one alarm, either as getAlarmMessage returns it in a list or as pushAlarmMessage sends it;
 * the four members travel as struct fields 1 to 4 in declaration order.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * An alarm of a camera: its type, description and time. (imos.thrift)
 */
public class AlarmInfo implements imos.Struct {
  private String cameraCode;
  private int alarmType;
  private String alarmDesc;
  private String alarmTime;

  public AlarmInfo() {
  }

  public AlarmInfo(String cameraCode, int alarmType, String alarmDesc, String alarmTime) {
    this.cameraCode = cameraCode;
    this.alarmType = alarmType;
    this.alarmDesc = alarmDesc;
    this.alarmTime = alarmTime;
  }

  public String getCameraCode() {
    return cameraCode;
  }

  public int getAlarmType() {
    return alarmType;
  }

  public String getAlarmDesc() {
    return alarmDesc;
  }

  public String getAlarmTime() {
    return alarmTime;
  }

  public void read(TProtocol iprot) throws TException {
    // A missing alarmType reads as 0 because readStruct defaults unset ints, so the Integer cast
    // never meets null; missing strings stay null.
    Object[] fields = imos.readStruct(iprot, 1, String.class, int.class, String.class, String.class);
    cameraCode = (String) fields[0];
    alarmType = (Integer) fields[1];
    alarmDesc = (String) fields[2];
    alarmTime = (String) fields[3];
  }

  public void write(TProtocol oprot) throws TException {
    // Null strings are left out of the written struct instead of being sent empty.
    imos.writeStruct(oprot, "AlarmInfo", 1, cameraCode, alarmType, alarmDesc, alarmTime);
  }
}
