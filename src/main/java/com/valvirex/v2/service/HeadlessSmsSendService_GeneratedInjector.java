/*
 * Declares the hook a component uses to inject a HeadlessSmsSendService.
 */
package com.valvirex.v2.service;

public interface HeadlessSmsSendService_GeneratedInjector {
  void injectHeadlessSmsSendService(HeadlessSmsSendService headlessSmsSendService);
}
