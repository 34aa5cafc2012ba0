/*
 * Creates PaymentViewModel instances from a preferences provider and a token manager provider held
 * since construction. Each get() call pulls one value from each provider and passes both to
 * newInstance. The factory caches nothing, so the providers decide whether those values are
 * shared. create builds a factory from providers, and newInstance builds a model from ready
 * values.
 */
package com.valvirex.v2.ui.payment;

import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public PaymentViewModel_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Every call returns a new PaymentViewModel, built with preferences first and the token
    // manager second, which is the constructor's parameter order.
    return newInstance(appPreferencesProvider.get(), tokenManagerProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<TokenManager> tokenManagerProvider) {
    return new PaymentViewModel_Factory(appPreferencesProvider, tokenManagerProvider);
  }

  public static PaymentViewModel newInstance(AppPreferences appPreferences,
      TokenManager tokenManager) {
    return new PaymentViewModel(appPreferences, tokenManager);
  }
}
