/*
 * Wraps ScheduleCreateViewModel_HiltModules.KeyModule.provide as a Factory<Boolean>. create hands
 * out a single stateless instance, and get returns the boxed true.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class ScheduleCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleCreateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built when create first touches this class, and JVM class
   * initialization makes that happen once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ScheduleCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
