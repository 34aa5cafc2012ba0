/*
 * Declares the hook a component uses to inject a ValviRexFcmService.
 */
package com.valvirex.v2.service;

public interface ValviRexFcmService_GeneratedInjector {
  void injectValviRexFcmService(ValviRexFcmService valviRexFcmService);
}
