/*
 * Declares one method that takes an MmsReceiver whose dependencies are to be filled.
 */
package com.valvirex.v2.receiver;

public interface MmsReceiver_GeneratedInjector {
  void injectMmsReceiver(MmsReceiver mmsReceiver);
}
