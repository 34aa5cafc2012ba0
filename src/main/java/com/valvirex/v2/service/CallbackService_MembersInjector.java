/*
 * Fills the two injectable fields of an existing CallbackService: injectMembers pulls one
 * CallbackEngine and one NotificationUtil from the providers held since construction and assigns
 * them in that order. The static create only wraps the providers and fetches nothing, so no
 * dependency is built until injectMembers runs.
 */
package com.valvirex.v2.service;

import com.valvirex.v2.domain.engine.CallbackEngine;
import com.valvirex.v2.util.NotificationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallbackService_MembersInjector implements MembersInjector<CallbackService> {
  private final Provider<CallbackEngine> callbackEngineProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  public CallbackService_MembersInjector(Provider<CallbackEngine> callbackEngineProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    this.callbackEngineProvider = callbackEngineProvider;
    this.notificationUtilProvider = notificationUtilProvider;
  }

  public static MembersInjector<CallbackService> create(
      Provider<CallbackEngine> callbackEngineProvider,
      Provider<NotificationUtil> notificationUtilProvider) {
    return new CallbackService_MembersInjector(callbackEngineProvider, notificationUtilProvider);
  }

  @Override
  public void injectMembers(CallbackService instance) {
    // Each get() runs on every injection, so whether services share one engine or helper depends
    // on how those providers are scoped.
    injectCallbackEngine(instance, callbackEngineProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
  }

  /**
   * The static setters write the fields directly, so those fields cannot be private and must be
   * visible from this package.
   */
  public static void injectCallbackEngine(CallbackService instance,
      CallbackEngine callbackEngine) {
    instance.callbackEngine = callbackEngine;
  }

  public static void injectNotificationUtil(CallbackService instance,
      NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }
}
