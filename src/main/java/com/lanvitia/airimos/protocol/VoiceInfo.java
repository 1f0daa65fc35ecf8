/*
 * Holds what startVoiceToDevice returns: an int data port as struct field 1 and a session string
 * as field 2.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * A talkback channel to a device: the port of its audio data and its session. (imos.thrift)
 */
public class VoiceInfo implements imos.Struct {
  private int dataPort;
  private String strSession;

  public VoiceInfo() {
  }

  public VoiceInfo(int dataPort, String strSession) {
    this.dataPort = dataPort;
    this.strSession = strSession;
  }

  public int getDataPort() {
    return dataPort;
  }

  public String getStrSession() {
    return strSession;
  }

  public void read(TProtocol iprot) throws TException {
    // An absent port reads as 0 and an absent session as null; the Integer cast depends on
    // readStruct supplying that 0.
    Object[] fields = imos.readStruct(iprot, 1, int.class, String.class);
    dataPort = (Integer) fields[0];
    strSession = (String) fields[1];
  }

  public void write(TProtocol oprot) throws TException {
    imos.writeStruct(oprot, "VoiceInfo", 1, dataPort, strSession);
  }
}
