/*
 * Creates BusinessHomeViewModel from a preferences provider and a daily limit DAO provider. get()
 * takes one value from each provider per call and forwards both to newInstance, so each call
 * returns a new model. Whether the two dependencies are shared across models depends only on the
 * providers.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.DailyLimitDao;
import com.valvirex.v2.data.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessHomeViewModel_Factory implements Factory<BusinessHomeViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DailyLimitDao> dailyLimitDaoProvider;

  public BusinessHomeViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<DailyLimitDao> dailyLimitDaoProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.dailyLimitDaoProvider = dailyLimitDaoProvider;
  }

  @Override
  public BusinessHomeViewModel get() {
    // Preferences are resolved before the daily limit DAO, the same order the
    // BusinessHomeViewModel constructor declares.
    return newInstance(appPreferencesProvider.get(), dailyLimitDaoProvider.get());
  }

  public static BusinessHomeViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DailyLimitDao> dailyLimitDaoProvider) {
    return new BusinessHomeViewModel_Factory(appPreferencesProvider, dailyLimitDaoProvider);
  }

  public static BusinessHomeViewModel newInstance(AppPreferences appPreferences,
      DailyLimitDao dailyLimitDao) {
    return new BusinessHomeViewModel(appPreferences, dailyLimitDao);
  }
}
