/*
 * Registers SettingsViewModel under its class key in Dagger map multibindings. BindsModule
 * contributes the injected instance as a ViewModel, and KeyModule contributes true.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        SettingsViewModel.class
    )
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        SettingsViewModel.class
    )
    public static boolean provide() {
      // A constant presence flag: the class key carries the meaning, and the method has no inputs.
      return true;
    }
  }
}
