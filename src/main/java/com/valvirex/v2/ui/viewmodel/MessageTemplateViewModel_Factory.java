/*
 * Builds MessageTemplateViewModel objects for Dagger from five providers: the application context,
 * the template DAO, the template engine, the app preferences and the token manager. The providers
 * are stored once. Each get call resolves all five and passes them to newInstance, so every call
 * makes a new view model. Whether the dependencies themselves are shared is left to each
 * provider's own binding. create and the constructor do the same thing, and newInstance lets a
 * caller supply values it has already resolved.
 */
package com.valvirex.v2.ui.viewmodel;

import android.content.Context;

import com.valvirex.v2.data.local.db.dao.MessageTemplateDao;
import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.TokenManager;
import com.valvirex.v2.domain.engine.TemplateEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageTemplateViewModel_Factory implements Factory<MessageTemplateViewModel> {
  /**
   * No provider is called at construction. Resolution waits until get, so building the factory
   * never touches a dependency that is costly or not yet available.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<MessageTemplateDao> messageTemplateDaoProvider;

  private final Provider<TemplateEngine> templateEngineProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MessageTemplateViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MessageTemplateDao> messageTemplateDaoProvider,
      Provider<TemplateEngine> templateEngineProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.messageTemplateDaoProvider = messageTemplateDaoProvider;
    this.templateEngineProvider = templateEngineProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public MessageTemplateViewModel get() {
    // The providers are resolved left to right in constructor order, so any side effects they have
    // happen in that order.
    return newInstance(appContextProvider.get(), messageTemplateDaoProvider.get(), templateEngineProvider.get(), appPreferencesProvider.get(), tokenManagerProvider.get());
  }

  public static MessageTemplateViewModel_Factory create(
      Provider<Context> appContextProvider,
      Provider<MessageTemplateDao> messageTemplateDaoProvider,
      Provider<TemplateEngine> templateEngineProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new MessageTemplateViewModel_Factory(appContextProvider, messageTemplateDaoProvider, templateEngineProvider, appPreferencesProvider, tokenManagerProvider);
  }

  public static MessageTemplateViewModel newInstance(Context appContext,
      MessageTemplateDao messageTemplateDao, TemplateEngine templateEngine,
      AppPreferences appPreferences, TokenManager tokenManager) {
    return new MessageTemplateViewModel(appContext, messageTemplateDao, templateEngine, appPreferences, tokenManager);
  }
}
