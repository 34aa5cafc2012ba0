/*
 * Registers CallbackSettingsViewModel in two Dagger map multibindings, both keyed lazily by its
 * class. BindsModule binds the concrete model as a ViewModel under that key, and KeyModule maps
 * the same key to the constant true. The private constructors stop the holder and BindsModule from
 * being instantiated.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallbackSettingsViewModel_HiltModules {
  private CallbackSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CallbackSettingsViewModel.class)
    public abstract ViewModel binds(CallbackSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CallbackSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
