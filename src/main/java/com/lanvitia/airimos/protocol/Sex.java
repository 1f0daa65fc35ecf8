package com.lanvitia.airimos.protocol;

import org.apache.thrift.TEnum;

public enum Sex implements TEnum {
  MALE(0),
  FEMALE(1);

  private final int value;

  private Sex(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static Sex findByValue(int value) { 
    // Only the two IDL values map; any other integer, including negatives, yields null, so callers
    // must check before use.
    switch (value) {
      case 0:
        return MALE;
      case 1:
        return FEMALE;
      default:
        return null;
    }
  }
}
