/*
 * Supplies a ValviRexFcmService with five collaborators: a TaskDao, AppPreferences, an
 * ApprovalManager, the ValviRexApi and a TokenManager. The providers are captured at construction,
 * and injectMembers fetches and assigns them one at a time, in a fixed order, through static
 * setters that write the service's fields directly. Nothing here reads or combines the fields, and
 * each setter is independent, so a caller may set any one field without touching the rest.
 */
package com.valvirex.v2.service;

import com.valvirex.v2.data.local.db.dao.TaskDao;
import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.TokenManager;
import com.valvirex.v2.data.remote.api.ValviRexApi;
import com.valvirex.v2.domain.engine.ApprovalManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValviRexFcmService_MembersInjector implements MembersInjector<ValviRexFcmService> {
  private final Provider<TaskDao> taskDaoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ApprovalManager> approvalManagerProvider;

  private final Provider<ValviRexApi> apiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public ValviRexFcmService_MembersInjector(Provider<TaskDao> taskDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ApprovalManager> approvalManagerProvider, Provider<ValviRexApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.taskDaoProvider = taskDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.approvalManagerProvider = approvalManagerProvider;
    this.apiProvider = apiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<ValviRexFcmService> create(Provider<TaskDao> taskDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ApprovalManager> approvalManagerProvider, Provider<ValviRexApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // create fetches nothing; it only wraps the five providers, so building the dependencies waits
    // until injectMembers runs.
    return new ValviRexFcmService_MembersInjector(taskDaoProvider, appPreferencesProvider, approvalManagerProvider, apiProvider, tokenManagerProvider);
  }

  @Override
  public void injectMembers(ValviRexFcmService instance) {
    // Every provider is resolved on each call, which makes five get() calls per injection; a
    // provider that throws stops the sequence and leaves the remaining fields unassigned.
    injectTaskDao(instance, taskDaoProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectApprovalManager(instance, approvalManagerProvider.get());
    injectApi(instance, apiProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  public static void injectTaskDao(ValviRexFcmService instance, TaskDao taskDao) {
    instance.taskDao = taskDao;
  }

  public static void injectAppPreferences(ValviRexFcmService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectApprovalManager(ValviRexFcmService instance,
      ApprovalManager approvalManager) {
    instance.approvalManager = approvalManager;
  }

  /**
   * The target field is named api, matching the setter name rather than the type name.
   */
  public static void injectApi(ValviRexFcmService instance, ValviRexApi api) {
    instance.api = api;
  }

  public static void injectTokenManager(ValviRexFcmService instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}
