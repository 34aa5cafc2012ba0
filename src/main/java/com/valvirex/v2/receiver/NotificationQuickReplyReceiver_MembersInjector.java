/*
 * Fills a NotificationQuickReplyReceiver's smsSender field through Dagger's MembersInjector
 * contract. The Provider stored at construction is queried only inside injectMembers.
 */
package com.valvirex.v2.receiver;

import com.valvirex.v2.util.SmsSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationQuickReplyReceiver_MembersInjector implements MembersInjector<NotificationQuickReplyReceiver> {
  private final Provider<SmsSender> smsSenderProvider;

  public NotificationQuickReplyReceiver_MembersInjector(Provider<SmsSender> smsSenderProvider) {
    this.smsSenderProvider = smsSenderProvider;
  }

  public static MembersInjector<NotificationQuickReplyReceiver> create(
      Provider<SmsSender> smsSenderProvider) {
    return new NotificationQuickReplyReceiver_MembersInjector(smsSenderProvider);
  }

  @Override
  public void injectMembers(NotificationQuickReplyReceiver instance) {
    injectSmsSender(instance, smsSenderProvider.get());
  }

  /**
   * Writes the package-visible field directly, and can be used alone to supply an SmsSender
   * without a Provider.
   */
  public static void injectSmsSender(NotificationQuickReplyReceiver instance,
      SmsSender smsSender) {
    instance.smsSender = smsSender;
  }
}
