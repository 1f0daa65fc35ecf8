/*
 * Holds what login returns: the session string that every other call of imos.Iface takes as its
 * first argument, and an int port, coded as struct fields 1 and 2.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * What a login gives: the user's session and the port of the platform's media streams. (imos.thrift)
 */
public class LoginInfo implements imos.Struct {
  private String userSession;
  private int mediaPort;

  public LoginInfo() {
  }

  public LoginInfo(String userSession, int mediaPort) {
    this.userSession = userSession;
    this.mediaPort = mediaPort;
  }

  public String getUserSession() {
    return userSession;
  }

  public int getMediaPort() {
    return mediaPort;
  }

  public void read(TProtocol iprot) throws TException {
    // An absent port reads as 0 and an absent session as null.
    Object[] fields = imos.readStruct(iprot, 1, String.class, int.class);
    userSession = (String) fields[0];
    mediaPort = (Integer) fields[1];
  }

  public void write(TProtocol oprot) throws TException {
    imos.writeStruct(oprot, "LoginInfo", 1, userSession, mediaPort);
  }
}
