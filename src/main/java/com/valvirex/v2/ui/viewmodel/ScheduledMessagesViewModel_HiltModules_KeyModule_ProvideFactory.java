/*
 * Exposes ScheduledMessagesViewModel_HiltModules.KeyModule.provide through the Factory interface.
 * create returns one shared instance, and both get and the static provide yield true.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduledMessagesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom keeps the singleton lazy: it is created only when create is first called.
   */
  private static final class InstanceHolder {
    private static final ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduledMessagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
