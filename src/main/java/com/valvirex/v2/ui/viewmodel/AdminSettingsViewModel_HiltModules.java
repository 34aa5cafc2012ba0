/*
 * Adds AdminSettingsViewModel to two Dagger map multibindings keyed lazily by its class.
 * BindsModule's abstract method puts the concrete model into the map as a ViewModel, and
 * KeyModule's provide() puts true under the same key. Private constructors keep every holder class
 * from being instantiated.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdminSettingsViewModel_HiltModules {
  private AdminSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AdminSettingsViewModel.class)
    public abstract ViewModel binds(AdminSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdminSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
