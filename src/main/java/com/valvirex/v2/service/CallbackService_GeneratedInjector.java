/*
 * Declares the hook a component uses to fill CallbackService's injected fields.
 */
package com.valvirex.v2.service;

public interface CallbackService_GeneratedInjector {
  void injectCallbackService(CallbackService callbackService);
}
