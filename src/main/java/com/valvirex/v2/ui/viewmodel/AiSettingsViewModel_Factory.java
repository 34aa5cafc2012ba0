/*
 * Produces AiSettingsViewModel instances from two providers, one for preferences and one for the
 * AI usage DAO. get() reads both providers on each call and passes the values through newInstance
 * to the constructor. No instance is kept, so repeated calls give separate models. create and
 * newInstance offer the same construction starting from providers or from plain values.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.AiUsageDao;
import com.valvirex.v2.data.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiSettingsViewModel_Factory implements Factory<AiSettingsViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AiUsageDao> aiUsageDaoProvider;

  public AiSettingsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<AiUsageDao> aiUsageDaoProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.aiUsageDaoProvider = aiUsageDaoProvider;
  }

  @Override
  public AiSettingsViewModel get() {
    // Reads preferences before the usage DAO, matching the AiSettingsViewModel constructor's
    // parameter order.
    return newInstance(appPreferencesProvider.get(), aiUsageDaoProvider.get());
  }

  public static AiSettingsViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<AiUsageDao> aiUsageDaoProvider) {
    return new AiSettingsViewModel_Factory(appPreferencesProvider, aiUsageDaoProvider);
  }

  public static AiSettingsViewModel newInstance(AppPreferences appPreferences,
      AiUsageDao aiUsageDao) {
    return new AiSettingsViewModel(appPreferences, aiUsageDao);
  }
}
