/*
 * Declares the hook a component uses to inject a SyncService.
 */
package com.valvirex.v2.service;

public interface SyncService_GeneratedInjector {
  void injectSyncService(SyncService syncService);
}
