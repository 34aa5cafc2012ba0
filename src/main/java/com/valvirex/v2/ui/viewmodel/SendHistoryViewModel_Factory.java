/*
 * Builds SendHistoryViewModel objects for Dagger from providers of the application context, the
 * app preferences and the token manager. Each get call resolves the three in constructor order and
 * forwards them to newInstance, so every call returns a new view model. create is equivalent to
 * the constructor, and newInstance skips the providers when the values are already in hand.
 */
package com.valvirex.v2.ui.viewmodel;

import android.content.Context;

import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendHistoryViewModel_Factory implements Factory<SendHistoryViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stored unresolved; the token manager is fetched only inside get.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  public SendHistoryViewModel_Factory(Provider<Context> appContextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public SendHistoryViewModel get() {
    return newInstance(appContextProvider.get(), appPreferencesProvider.get(), tokenManagerProvider.get());
  }

  public static SendHistoryViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new SendHistoryViewModel_Factory(appContextProvider, appPreferencesProvider, tokenManagerProvider);
  }

  public static SendHistoryViewModel newInstance(Context appContext,
      AppPreferences appPreferences, TokenManager tokenManager) {
    return new SendHistoryViewModel(appContext, appPreferences, tokenManager);
  }
}
