/*
 * Holds one preset, as setPreset sends it and as queryPreset lists it, with the number as field 1
 * and the description as field 2. It has setters, so an instance can be filled in field by field
 * before it is sent.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * A preset position of a camera's PTZ: its number and description. (imos.thrift)
 */
public class PresetInfo implements imos.Struct {
  private int presetValue;
  private String presetDesc;

  public PresetInfo() {
  }

  public PresetInfo(int presetValue, String presetDesc) {
    this.presetValue = presetValue;
    this.presetDesc = presetDesc;
  }

  public int getPresetValue() {
    return presetValue;
  }

  public void setPresetValue(int presetValue) {
    this.presetValue = presetValue;
  }

  public String getPresetDesc() {
    return presetDesc;
  }

  public void setPresetDesc(String presetDesc) {
    this.presetDesc = presetDesc;
  }

  public void read(TProtocol iprot) throws TException {
    // An absent number reads as 0; usePreset and delPreset take the number on its own, without
    // this struct.
    Object[] fields = imos.readStruct(iprot, 1, int.class, String.class);
    presetValue = (Integer) fields[0];
    presetDesc = (String) fields[1];
  }

  public void write(TProtocol oprot) throws TException {
    imos.writeStruct(oprot, "PresetInfo", 1, presetValue, presetDesc);
  }
}
