/*
 * Describes one recording, both as queryReplay lists it and as startReplayWithTranscode takes it
 * back to pick what to play; file name, begin and end are struct fields 1 to 3.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * A recording of a camera: its file and the time it spans. (imos.thrift)
 */
public class VideoRecordInfo implements imos.Struct {
  private String fileName;
  private String beginTime;
  private String endTime;

  public VideoRecordInfo() {
  }

  public VideoRecordInfo(String fileName, String beginTime, String endTime) {
    this.fileName = fileName;
    this.beginTime = beginTime;
    this.endTime = endTime;
  }

  public String getFileName() {
    return fileName;
  }

  public String getBeginTime() {
    return beginTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void read(TProtocol iprot) throws TException {
    // All three are strings, so an absent field stays null; the times stay text and are never
    // parsed here.
    Object[] fields = imos.readStruct(iprot, 1, String.class, String.class, String.class);
    fileName = (String) fields[0];
    beginTime = (String) fields[1];
    endTime = (String) fields[2];
  }

  public void write(TProtocol oprot) throws TException {
    imos.writeStruct(oprot, "VideoRecordInfo", 1, fileName, beginTime, endTime);
  }
}
