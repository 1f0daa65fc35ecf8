/*
 * Wraps an error that a call's reply carries in its exception field. read and write map the code
 * and message to fields 1 and 2 through the struct codec in imos, and Client.call throws the
 * instance it reads.
 */
package com.lanvitia.airimos.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * The platform's refusal of a call: its error code and message. (imos.thrift)
 */
public class AirException extends TException implements imos.Struct {
  private long errorCode;
  private String errorMessage;

  public AirException() {
  }

  public AirException(long errorCode, String errorMessage) {
    super(errorMessage);
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public long getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * read fills only the two fields; the inherited exception message is set only by the
   * two-argument constructor.
   */
  public void read(TProtocol iprot) throws TException {
    Object[] fields = imos.readStruct(iprot, 1, long.class, String.class);
    errorCode = (Long) fields[0];
    errorMessage = (String) fields[1];
  }

  public void write(TProtocol oprot) throws TException {
    imos.writeStruct(oprot, "AirException", 1, errorCode, errorMessage);
  }
}
