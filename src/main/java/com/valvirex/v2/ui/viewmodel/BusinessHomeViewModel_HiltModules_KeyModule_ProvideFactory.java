/*
 * Returns BusinessHome KeyModule's constant true as a boxed Boolean through the Factory interface.
 * create gives back the same instance on every call. That instance lives in a nested holder class,
 * which the JVM initialises lazily and only once.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class BusinessHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BusinessHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BusinessHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BusinessHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BusinessHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
