/*
 * Builds SettingsViewModel objects for Dagger from providers of the application context, a
 * DataStore of Preferences, the app preferences and the token manager. get resolves all four in
 * constructor order and passes them to newInstance, which constructs a new view model on every
 * call. create is the static equivalent of the constructor, and newInstance can be called with
 * values already resolved.
 */
package com.valvirex.v2.ui.viewmodel;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> appContextProvider;

  /**
   * Dagger keys include type arguments, so the binding this provider comes from must be declared
   * as DataStore<Preferences> exactly. A DataStore with another type argument would not satisfy
   * it.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public SettingsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(appContextProvider.get(), dataStoreProvider.get(), appPreferencesProvider.get(), tokenManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new SettingsViewModel_Factory(appContextProvider, dataStoreProvider, appPreferencesProvider, tokenManagerProvider);
  }

  public static SettingsViewModel newInstance(Context appContext,
      DataStore<Preferences> dataStore, AppPreferences appPreferences, TokenManager tokenManager) {
    return new SettingsViewModel(appContext, dataStore, appPreferences, tokenManager);
  }
}
