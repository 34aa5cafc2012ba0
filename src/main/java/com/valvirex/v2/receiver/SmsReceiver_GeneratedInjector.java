/*
 * Declares one method that takes an SmsReceiver whose dependencies are to be filled.
 */
package com.valvirex.v2.receiver;

public interface SmsReceiver_GeneratedInjector {
  void injectSmsReceiver(SmsReceiver smsReceiver);
}
