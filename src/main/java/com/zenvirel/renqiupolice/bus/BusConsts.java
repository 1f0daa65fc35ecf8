/*
 * Declares an empty interface in the bus package with no constants or methods.
 */
package com.zenvirel.renqiupolice.bus;

public interface BusConsts {

}
