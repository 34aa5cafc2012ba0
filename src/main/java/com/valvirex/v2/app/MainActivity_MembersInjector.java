/*
 * Fills the five dependency fields of MainActivity from providers supplied at construction.
 * injectMembers asks each provider for a value and writes it straight into the matching field,
 * always in the same order: data store, SMS sync manager, app preferences, template DAO, token
 * manager. The static per-field methods let a caller set one field without building a whole
 * injector. Because the fields are assigned directly, MainActivity must keep them non-private and
 * visible from this package.
 */
package com.valvirex.v2.app;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.valvirex.v2.data.local.db.dao.MessageTemplateDao;
import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.TokenManager;
import com.valvirex.v2.data.sync.SmsSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<SmsSyncManager> smsSyncManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<MessageTemplateDao> messageTemplateDaoProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MainActivity_MembersInjector(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<SmsSyncManager> smsSyncManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MessageTemplateDao> messageTemplateDaoProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.smsSyncManagerProvider = smsSyncManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.messageTemplateDaoProvider = messageTemplateDaoProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  /**
   * Equivalent to the constructor. The providers are only stored, not called, so nothing is built
   * until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<SmsSyncManager> smsSyncManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MessageTemplateDao> messageTemplateDaoProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new MainActivity_MembersInjector(dataStoreProvider, smsSyncManagerProvider, appPreferencesProvider, messageTemplateDaoProvider, tokenManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() runs on every injection. Whether two activities receive the same object therefore
    // depends on how each binding is scoped, not on this class. If a provider throws, the fields
    // after it stay unset.
    injectDataStore(instance, dataStoreProvider.get());
    injectSmsSyncManager(instance, smsSyncManagerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectMessageTemplateDao(instance, messageTemplateDaoProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  public static void injectDataStore(MainActivity instance, DataStore<Preferences> dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSmsSyncManager(MainActivity instance, SmsSyncManager smsSyncManager) {
    instance.smsSyncManager = smsSyncManager;
  }

  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectMessageTemplateDao(MainActivity instance,
      MessageTemplateDao messageTemplateDao) {
    instance.messageTemplateDao = messageTemplateDao;
  }

  public static void injectTokenManager(MainActivity instance, TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}
