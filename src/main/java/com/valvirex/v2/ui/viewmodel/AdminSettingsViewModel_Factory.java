/*
 * Builds an AdminSettingsViewModel from a single preferences provider. get() asks that provider
 * for a value on every call and hands it to newInstance, so each call yields a new model. create
 * wraps a provider in a factory, while newInstance builds the model from a value the caller
 * already has, with no provider involved.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminSettingsViewModel_Factory implements Factory<AdminSettingsViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public AdminSettingsViewModel_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AdminSettingsViewModel get() {
    return newInstance(appPreferencesProvider.get());
  }

  public static AdminSettingsViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new AdminSettingsViewModel_Factory(appPreferencesProvider);
  }

  public static AdminSettingsViewModel newInstance(AppPreferences appPreferences) {
    return new AdminSettingsViewModel(appPreferences);
  }
}
