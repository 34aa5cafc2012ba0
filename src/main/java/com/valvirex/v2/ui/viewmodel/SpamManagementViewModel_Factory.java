/*
 * Builds SpamManagementViewModel objects for Dagger from providers of the spam filter DAO, the app
 * preferences and the spam API service. Each get call resolves the three values in constructor
 * order and passes them to newInstance, so every call makes a new view model. Any sharing of the
 * dependencies is up to their providers. create mirrors the constructor, and newInstance takes
 * resolved values directly.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.SpamFilterDao;
import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.spam.SpamApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpamManagementViewModel_Factory implements Factory<SpamManagementViewModel> {
  private final Provider<SpamFilterDao> spamFilterDaoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SpamApiService> spamApiServiceProvider;

  public SpamManagementViewModel_Factory(Provider<SpamFilterDao> spamFilterDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SpamApiService> spamApiServiceProvider) {
    this.spamFilterDaoProvider = spamFilterDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.spamApiServiceProvider = spamApiServiceProvider;
  }

  @Override
  public SpamManagementViewModel get() {
    // If any provider throws, the exception propagates from get and no view model is built.
    return newInstance(spamFilterDaoProvider.get(), appPreferencesProvider.get(), spamApiServiceProvider.get());
  }

  public static SpamManagementViewModel_Factory create(
      Provider<SpamFilterDao> spamFilterDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SpamApiService> spamApiServiceProvider) {
    return new SpamManagementViewModel_Factory(spamFilterDaoProvider, appPreferencesProvider, spamApiServiceProvider);
  }

  public static SpamManagementViewModel newInstance(SpamFilterDao spamFilterDao,
      AppPreferences appPreferences, SpamApiService spamApiService) {
    return new SpamManagementViewModel(spamFilterDao, appPreferences, spamApiService);
  }
}
