/*
 * Adapts KeyModule.provide to Dagger's Factory interface, so the true flag can be fetched through
 * get, which boxes the primitive result.
 */
package com.valvirex.v2.ui.viewmodel;

import dagger.internal.Factory;

public final class MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessageTemplateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized the first time create is used, which gives one shared
   * instance without locking.
   */
  private static final class InstanceHolder {
    private static final MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageTemplateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
