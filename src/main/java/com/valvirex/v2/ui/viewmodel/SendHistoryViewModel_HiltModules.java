/*
 * Adds SendHistoryViewModel to Dagger's class-keyed maps. BindsModule supplies the instance typed
 * as ViewModel, and KeyModule supplies true for the same class key.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SendHistoryViewModel_HiltModules {
  /**
   * The private constructors here and in both nested modules keep these holders of static or
   * abstract bindings from being instantiated.
   */
  private SendHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        SendHistoryViewModel.class
    )
    public abstract ViewModel binds(SendHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        SendHistoryViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
