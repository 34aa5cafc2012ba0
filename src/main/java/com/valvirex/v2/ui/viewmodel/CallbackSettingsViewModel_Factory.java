/*
 * Builds CallbackSettingsViewModel from providers for the callback setting DAO, app preferences
 * and the category DAO. Construction only stores the providers. Each get() resolves all three and
 * hands them to newInstance, producing a new model every time. create offers a static way to build
 * the factory, and newInstance builds a model from values the caller supplies directly.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.local.db.dao.CallbackSettingDao;
import com.valvirex.v2.data.local.db.dao.CategoryDao;
import com.valvirex.v2.data.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallbackSettingsViewModel_Factory implements Factory<CallbackSettingsViewModel> {
  private final Provider<CallbackSettingDao> callbackSettingDaoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public CallbackSettingsViewModel_Factory(
      Provider<CallbackSettingDao> callbackSettingDaoProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<CategoryDao> categoryDaoProvider) {
    this.callbackSettingDaoProvider = callbackSettingDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CallbackSettingsViewModel get() {
    // The callback setting DAO is read first, then preferences, then the category DAO. This
    // follows the constructor's parameter order, not any order of importance.
    return newInstance(callbackSettingDaoProvider.get(), appPreferencesProvider.get(), categoryDaoProvider.get());
  }

  public static CallbackSettingsViewModel_Factory create(
      Provider<CallbackSettingDao> callbackSettingDaoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new CallbackSettingsViewModel_Factory(callbackSettingDaoProvider, appPreferencesProvider, categoryDaoProvider);
  }

  /**
   * Bypasses the providers, so the caller must already hold all three dependencies.
   */
  public static CallbackSettingsViewModel newInstance(CallbackSettingDao callbackSettingDao,
      AppPreferences appPreferences, CategoryDao categoryDao) {
    return new CallbackSettingsViewModel(callbackSettingDao, appPreferences, categoryDao);
  }
}
