/*
 * Assigns an SmsSender and a PhoneNumberUtil to the fields of a HeadlessSmsSendService instance it
 * is handed, so the service receives its dependencies after it exists. injectMembers fetches each
 * dependency from its provider and passes it to a static setter, and other code can also call a
 * setter directly to set one field alone.
 */
package com.valvirex.v2.service;

import com.valvirex.v2.util.PhoneNumberUtil;
import com.valvirex.v2.util.SmsSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadlessSmsSendService_MembersInjector implements MembersInjector<HeadlessSmsSendService> {
  private final Provider<SmsSender> smsSenderProvider;

  private final Provider<PhoneNumberUtil> phoneNumberUtilProvider;

  public HeadlessSmsSendService_MembersInjector(Provider<SmsSender> smsSenderProvider,
      Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    this.smsSenderProvider = smsSenderProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
  }

  public static MembersInjector<HeadlessSmsSendService> create(
      Provider<SmsSender> smsSenderProvider, Provider<PhoneNumberUtil> phoneNumberUtilProvider) {
    return new HeadlessSmsSendService_MembersInjector(smsSenderProvider, phoneNumberUtilProvider);
  }

  @Override
  public void injectMembers(HeadlessSmsSendService instance) {
    // Fetching happens here rather than in the constructor, so every injectMembers call makes a
    // fresh get() on both providers.
    injectSmsSender(instance, smsSenderProvider.get());
    injectPhoneNumberUtil(instance, phoneNumberUtilProvider.get());
  }

  public static void injectSmsSender(HeadlessSmsSendService instance, SmsSender smsSender) {
    instance.smsSender = smsSender;
  }

  public static void injectPhoneNumberUtil(HeadlessSmsSendService instance,
      PhoneNumberUtil phoneNumberUtil) {
    instance.phoneNumberUtil = phoneNumberUtil;
  }
}
