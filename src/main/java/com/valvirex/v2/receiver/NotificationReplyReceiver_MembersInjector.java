/*
 * Fills a NotificationReplyReceiver's SMS sender and notification helper through Dagger's
 * MembersInjector contract. Both Providers are stored at construction and resolved only when
 * injectMembers runs. Each result is passed to its static setter, which assigns the receiver's
 * field directly.
 */
package com.valvirex.v2.receiver;

import com.valvirex.v2.util.NotificationUtil;
import com.valvirex.v2.util.SmsSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationReplyReceiver_MembersInjector implements MembersInjector<NotificationReplyReceiver> {
  private final Provider<SmsSender> smsSenderProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  public NotificationReplyReceiver_MembersInjector(Provider<SmsSender> smsSenderProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    this.smsSenderProvider = smsSenderProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  public static MembersInjector<NotificationReplyReceiver> create(
      Provider<SmsSender> smsSenderProvider, Provider<NotificationUtil> notificationUtilProvider) {
    return new NotificationReplyReceiver_MembersInjector(smsSenderProvider, notificationUtilProvider);
  }

  @Override
  public void injectMembers(NotificationReplyReceiver instance) {
    // smsSender is set before notificationUtil, so if the first get throws, neither field is
    // assigned.
    injectSmsSender(instance, smsSenderProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
  }

  public static void injectSmsSender(NotificationReplyReceiver instance, SmsSender smsSender) {
    instance.smsSender = smsSender;
  }

  /**
   * Like injectSmsSender, this can be called on its own, and a null argument is stored unchanged.
   */
  public static void injectNotificationUtil(NotificationReplyReceiver instance,
      NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }
}
