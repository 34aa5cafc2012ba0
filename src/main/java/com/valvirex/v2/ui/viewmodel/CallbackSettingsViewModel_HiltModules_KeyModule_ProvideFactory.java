/*
 * Supplies CallbackSettings KeyModule's constant true as a Factory<Boolean>, with get() returning
 * the boxed value. create returns a single shared instance, which the nested holder class creates
 * lazily and exactly once, on first use.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class CallbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CallbackSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CallbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallbackSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
