/*
 * Builds ScheduledMessagesViewModel objects for Dagger from a single provider of the
 * scheduled-message DAO. get resolves the DAO at call time and passes it to newInstance, so each
 * call yields a new view model. create mirrors the constructor.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduledMessagesViewModel_Factory implements Factory<ScheduledMessagesViewModel> {
  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  public ScheduledMessagesViewModel_Factory(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
  }

  @Override
  public ScheduledMessagesViewModel get() {
    // Whether repeated calls share one DAO depends on the provider's scope, not on this factory.
    return newInstance(scheduledMessageDaoProvider.get());
  }

  public static ScheduledMessagesViewModel_Factory create(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider) {
    return new ScheduledMessagesViewModel_Factory(scheduledMessageDaoProvider);
  }

  public static ScheduledMessagesViewModel newInstance(ScheduledMessageDao scheduledMessageDao) {
    return new ScheduledMessagesViewModel(scheduledMessageDao);
  }
}
