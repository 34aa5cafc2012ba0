/*
 * Declares one method that takes an AlarmReceiver whose dependencies are to be filled.
 */
package com.valvirex.v2.receiver;

public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
