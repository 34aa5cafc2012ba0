/*
 * Serves BulkSend KeyModule's constant true through Factory<Boolean>, boxing it in get(). create
 * always hands back one instance, which the nested holder builds lazily and once, on first access.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class BulkSendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BulkSendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BulkSendViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BulkSendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BulkSendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
