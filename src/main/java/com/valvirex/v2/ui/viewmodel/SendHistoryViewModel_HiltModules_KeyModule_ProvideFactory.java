/*
 * Presents SendHistoryViewModel_HiltModules.KeyModule.provide as a Factory<Boolean>. create always
 * returns the same instance, and get boxes the true result.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class SendHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SendHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SendHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized lazily by the JVM the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SendHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
