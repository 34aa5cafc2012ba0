/*
 * Populates the three dependency fields of an existing SmsSendService: a sender, a phone-number
 * helper and a notification helper. create and the constructor only store providers, and
 * injectMembers then calls get() on each one and writes the result through the matching static
 * setter. The setters perform no null check, so a provider that returns null leaves that field
 * null.
 */
package com.valvirex.v2.service;

import com.valvirex.v2.util.NotificationUtil;
import com.valvirex.v2.util.PhoneNumberUtil;
import com.valvirex.v2.util.SmsSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsSendService_MembersInjector implements MembersInjector<SmsSendService> {
  private final Provider<SmsSender> smsSenderProvider;

  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  public SmsSendService_MembersInjector(Provider<SmsSender> smsSenderProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    this.smsSenderProvider = smsSenderProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  public static MembersInjector<SmsSendService> create(Provider<SmsSender> smsSenderProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    return new SmsSendService_MembersInjector(smsSenderProvider, phoneNumberUtilProvider, notificationUtilProvider);
  }

  @Override
  public void injectMembers(SmsSendService instance) {
    // The order is sender, then phone-number helper, then notification helper; if a get() throws,
    // the fields assigned before it stay set and the later ones stay unset.
    injectSmsSender(instance, smsSenderProvider.get());
    injectPhoneNumberUtil(instance, phoneNumberUtilProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
  }

  public static void injectSmsSender(SmsSendService instance, SmsSender smsSender) {
    instance.smsSender = smsSender;
  }

  public static void injectPhoneNumberUtil(SmsSendService instance,
      PhoneNumberUtil phoneNumberUtil) {
    instance.phoneNumberUtil = phoneNumberUtil;
  }

  /**
   * Calling a setter again overwrites the field, so a repeated injection replaces the earlier
   * values.
   */
  public static void injectNotificationUtil(SmsSendService instance,
      NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }
}
