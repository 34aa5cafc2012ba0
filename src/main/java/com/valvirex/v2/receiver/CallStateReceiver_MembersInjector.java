/*
 * Fills a CallStateReceiver's callbackEngine field through Dagger's MembersInjector contract. The
 * stored Provider is read only when injectMembers runs, and the result is assigned through the
 * static setter.
 */
package com.valvirex.v2.receiver;

import com.valvirex.v2.domain.engine.CallbackEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallStateReceiver_MembersInjector implements MembersInjector<CallStateReceiver> {
  private final Provider<CallbackEngine> callbackEngineProvider;

  public CallStateReceiver_MembersInjector(Provider<CallbackEngine> callbackEngineProvider) {
    this.callbackEngineProvider = callbackEngineProvider;
  }

  public static MembersInjector<CallStateReceiver> create(
      Provider<CallbackEngine> callbackEngineProvider) {
    return new CallStateReceiver_MembersInjector(callbackEngineProvider);
  }

  @Override
  public void injectMembers(CallStateReceiver instance) {
    injectCallbackEngine(instance, callbackEngineProvider.get());
  }

  /**
   * Assigns the package-visible field directly, and can be used alone to set the engine without a
   * Provider.
   */
  public static void injectCallbackEngine(CallStateReceiver instance,
      CallbackEngine callbackEngine) {
    instance.callbackEngine = callbackEngine;
  }
}
