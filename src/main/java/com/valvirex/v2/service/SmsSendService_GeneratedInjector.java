/*
 * Declares the hook a component uses to inject an SmsSendService.
 */
package com.valvirex.v2.service;

public interface SmsSendService_GeneratedInjector {
  void injectSmsSendService(SmsSendService smsSendService);
}
