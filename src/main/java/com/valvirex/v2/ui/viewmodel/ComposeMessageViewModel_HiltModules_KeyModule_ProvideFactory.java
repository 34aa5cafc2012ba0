/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>. create() returns one shared instance
 * from InstanceHolder, which the JVM builds on first access, and get() boxes the true that
 * provide() returns.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class ComposeMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ComposeMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ComposeMessageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ComposeMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComposeMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
