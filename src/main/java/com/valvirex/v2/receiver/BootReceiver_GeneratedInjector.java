/*
 * Declares one method that takes a BootReceiver whose dependencies are to be filled.
 */
package com.valvirex.v2.receiver;

public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
