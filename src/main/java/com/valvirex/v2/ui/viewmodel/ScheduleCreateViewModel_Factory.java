/*
 * Builds ScheduleCreateViewModel objects for Dagger from providers of the scheduled-message DAO,
 * the context, the AI assistant and a SavedStateHandle. Each get call resolves all four in
 * constructor order and passes them to newInstance, producing a fresh view model each time. create
 * is a static twin of the constructor, and newInstance accepts values that are already resolved.
 */
package com.valvirex.v2.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao;
import com.valvirex.v2.domain.ai.AiAssistant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleCreateViewModel_Factory implements Factory<ScheduleCreateViewModel> {
  private final Provider<ScheduledMessageDao> scheduledMessageDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AiAssistant> aiAssistantProvider;

  /**
   * The SavedStateHandle is resolved on each get call. Each view model therefore receives whatever
   * handle the provider supplies at that moment, not one captured when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ScheduleCreateViewModel_Factory(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<Context> contextProvider, Provider<AiAssistant> aiAssistantProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.scheduledMessageDaoProvider = scheduledMessageDaoProvider;
    this.contextProvider = contextProvider;
    this.aiAssistantProvider = aiAssistantProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ScheduleCreateViewModel get() {
    return newInstance(scheduledMessageDaoProvider.get(), contextProvider.get(), aiAssistantProvider.get(), savedStateHandleProvider.get());
  }

  public static ScheduleCreateViewModel_Factory create(
      Provider<ScheduledMessageDao> scheduledMessageDaoProvider,
      Provider<Context> contextProvider, Provider<AiAssistant> aiAssistantProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScheduleCreateViewModel_Factory(scheduledMessageDaoProvider, contextProvider, aiAssistantProvider, savedStateHandleProvider);
  }

  public static ScheduleCreateViewModel newInstance(ScheduledMessageDao scheduledMessageDao,
      Context context, AiAssistant aiAssistant, SavedStateHandle savedStateHandle) {
    return new ScheduleCreateViewModel(scheduledMessageDao, context, aiAssistant, savedStateHandle);
  }
}
