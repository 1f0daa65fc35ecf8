/*
 * Holds one entry of the list that queryResource returns; code, name, type, subtype and online
 * flag are struct fields 1 to 5 in that order.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * A resource of the platform (a camera, an alarm input, ...) as a resource query lists it. (imos.thrift)
 */
public class ResInfo implements imos.Struct {
  private String resCode;
  private String resName;
  private int resType;
  private int resSubType;
  /**
   * Field 5; an absent flag reads as false.
   */
  private boolean isOnline;

  public ResInfo() {
  }

  public ResInfo(String resCode, String resName, int resType, int resSubType, boolean isOnline) {
    this.resCode = resCode;
    this.resName = resName;
    this.resType = resType;
    this.resSubType = resSubType;
    this.isOnline = isOnline;
  }

  public String getResCode() {
    return resCode;
  }

  public String getResName() {
    return resName;
  }

  public int getResType() {
    return resType;
  }

  public int getResSubType() {
    return resSubType;
  }

  public boolean getIsOnline() {
    return isOnline;
  }

  public void read(TProtocol iprot) throws TException {
    // The types must follow field order, since their position decides which wire field fills which
    // member. A wire type that differs from the expected class makes the cast below throw
    // ClassCastException.
    Object[] fields = imos.readStruct(iprot, 1, String.class, String.class, int.class, int.class, boolean.class);
    resCode = (String) fields[0];
    resName = (String) fields[1];
    resType = (Integer) fields[2];
    resSubType = (Integer) fields[3];
    isOnline = (Boolean) fields[4];
  }

  public void write(TProtocol oprot) throws TException {
    imos.writeStruct(oprot, "ResInfo", 1, resCode, resName, resType, resSubType, isOnline);
  }
}
