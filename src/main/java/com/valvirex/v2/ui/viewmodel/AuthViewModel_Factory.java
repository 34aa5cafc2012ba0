/*
 * Builds AuthViewModel from three providers: the auth API service, preferences and the token
 * manager. The constructor only stores them. Each get() resolves all three and forwards them to
 * newInstance, which calls the AuthViewModel constructor directly. create is a static route to the
 * same factory, and newInstance lets a caller that already holds the three values skip the
 * providers entirely.
 */
package com.valvirex.v2.ui.viewmodel;

import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.TokenManager;
import com.valvirex.v2.data.remote.auth.AuthApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthApiService> authApiServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public AuthViewModel_Factory(Provider<AuthApiService> authApiServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.authApiServiceProvider = authApiServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AuthViewModel get() {
    // Each provider is read once per call, in constructor order. The factory caches nothing, so
    // two calls produce two models, and the providers' scoping decides whether they share
    // dependencies.
    return newInstance(authApiServiceProvider.get(), appPreferencesProvider.get(), tokenManagerProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthApiService> authApiServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new AuthViewModel_Factory(authApiServiceProvider, appPreferencesProvider, tokenManagerProvider);
  }

  public static AuthViewModel newInstance(AuthApiService authApiService,
      AppPreferences appPreferences, TokenManager tokenManager) {
    return new AuthViewModel(authApiService, appPreferences, tokenManager);
  }
}
