/*
 * Declares one method that takes a NotificationQuickReplyReceiver whose dependencies are to be
 * filled.
 */
package com.valvirex.v2.receiver;

public interface NotificationQuickReplyReceiver_GeneratedInjector {
  void injectNotificationQuickReplyReceiver(
      NotificationQuickReplyReceiver notificationQuickReplyReceiver);
}
