/*
 * Wraps AdminSettings KeyModule's constant true in a Factory<Boolean>, and get() returns it boxed.
 * create always returns the same instance. The nested holder class creates that instance lazily,
 * when create first touches it, so the JVM builds it once.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class AdminSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdminSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
