/*
 * Fills an ApprovalActionReceiver's approvalManager field through Dagger's MembersInjector
 * contract. The Provider is kept from construction and queried only when injectMembers runs, and
 * its result goes through the static setter.
 */
package com.valvirex.v2.receiver;

import com.valvirex.v2.domain.engine.ApprovalManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApprovalActionReceiver_MembersInjector implements MembersInjector<ApprovalActionReceiver> {
  private final Provider<ApprovalManager> approvalManagerProvider;

  public ApprovalActionReceiver_MembersInjector(
      Provider<ApprovalManager> approvalManagerProvider) {
    this.approvalManagerProvider = approvalManagerProvider;
  }

  public static MembersInjector<ApprovalActionReceiver> create(
      Provider<ApprovalManager> approvalManagerProvider) {
    return new ApprovalActionReceiver_MembersInjector(approvalManagerProvider);
  }

  @Override
  public void injectMembers(ApprovalActionReceiver instance) {
    injectApprovalManager(instance, approvalManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible within this package; it can also be
   * called alone to set the manager without a Provider.
   */
  public static void injectApprovalManager(ApprovalActionReceiver instance,
      ApprovalManager approvalManager) {
    instance.approvalManager = approvalManager;
  }
}
