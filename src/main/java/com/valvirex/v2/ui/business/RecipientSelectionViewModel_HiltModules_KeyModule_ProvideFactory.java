/*
 * Exposes KeyModule's constant true as a Factory<Boolean>; get() and provide() both forward to
 * KeyModule.provide, and create returns one shared instance.
 */
package com.valvirex.v2.ui.business;

import dagger.internal.Factory;

public final class RecipientSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecipientSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecipientSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder class is initialized only when create first reads INSTANCE, so the single
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final RecipientSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipientSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
