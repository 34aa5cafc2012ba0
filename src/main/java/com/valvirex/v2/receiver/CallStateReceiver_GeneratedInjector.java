/*
 * Declares one method that takes a CallStateReceiver whose dependencies are to be filled.
 */
package com.valvirex.v2.receiver;

public interface CallStateReceiver_GeneratedInjector {
  void injectCallStateReceiver(CallStateReceiver callStateReceiver);
}
