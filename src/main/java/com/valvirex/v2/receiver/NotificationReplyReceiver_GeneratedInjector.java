/*
 * Declares one method that takes a NotificationReplyReceiver whose dependencies are to be filled.
 */
package com.valvirex.v2.receiver;

public interface NotificationReplyReceiver_GeneratedInjector {
  void injectNotificationReplyReceiver(NotificationReplyReceiver notificationReplyReceiver);
}
