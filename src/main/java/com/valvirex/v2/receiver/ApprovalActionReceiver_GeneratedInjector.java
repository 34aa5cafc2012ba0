/*
 * Declares one method that takes an ApprovalActionReceiver whose dependencies are to be filled.
 */
package com.valvirex.v2.receiver;

public interface ApprovalActionReceiver_GeneratedInjector {
  void injectApprovalActionReceiver(ApprovalActionReceiver approvalActionReceiver);
}
