/*
 * Fills an AlarmReceiver's three dependency fields through Dagger's MembersInjector contract. The
 * Providers are stored at construction and read only inside injectMembers. That method calls get
 * on each Provider and hands the result to the matching static setter. Those setters assign the
 * receiver's fields directly, so the fields must stay visible within this package.
 */
package com.valvirex.v2.receiver;

import com.valvirex.v2.data.local.db.dao.ContactDao;
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao;
import com.valvirex.v2.util.SmsSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  private final Provider<SmsSender> smsSenderProvider;

  private final Provider<ContactDao> contactDaoProvider;

  public AlarmReceiver_MembersInjector(Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<SmsSender> smsSenderProvider, Provider<ContactDao> contactDaoProvider) {
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
    this.smsSenderProvider = smsSenderProvider;
    this.contactDaoProvider = contactDaoProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<SmsSender> smsSenderProvider, Provider<ContactDao> contactDaoProvider) {
    return new AlarmReceiver_MembersInjector(scheduledMessageDaoProvider, smsSenderProvider, contactDaoProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // The Providers are asked at injection time, not at construction, so each injectMembers call
    // receives whatever the Providers return at that moment.
    injectScheduledMessageDao(instance, scheduledMessageDaoProvider.get());
    injectSmsSender(instance, smsSenderProvider.get());
    injectContactDao(instance, contactDaoProvider.get());
  }

  /**
   * Each static setter can be called on its own to set one field without a Provider; passing null
   * stores null.
   */
  public static void injectScheduledMessageDao(AlarmReceiver instance,
      ScheduledMessageDao scheduledMessageDao) {
    instance.scheduledMessageDao = scheduledMessageDao;
  }

  public static void injectSmsSender(AlarmReceiver instance, SmsSender smsSender) {
    instance.smsSender = smsSender;
  }

  public static void injectContactDao(AlarmReceiver instance, ContactDao contactDao) {
    instance.contactDao = contactDao;
  }
}
