/*
 * Presents AiSettings KeyModule's fixed value true as a Factory<Boolean>. get() delegates to
 * provide() and autoboxes the result. create returns one shared instance, which the JVM builds
 * lazily and once, on the holder class's first use.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class AiSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AiSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
