/*
 * Gives a SyncService its SyncRepository: the constructor keeps the provider, and injectMembers
 * resolves it once per call and stores the result through the static setter.
 */
package com.valvirex.v2.service;

import com.valvirex.v2.data.repository.SyncRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  public SyncService_MembersInjector(Provider<SyncRepository> syncRepositoryProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  public static MembersInjector<SyncService> create(
      Provider<SyncRepository> syncRepositoryProvider) {
    return new SyncService_MembersInjector(syncRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // With a single dependency there is no ordering to keep; the field is simply replaced on each
    // call.
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }

  public static void injectSyncRepository(SyncService instance,
      SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
