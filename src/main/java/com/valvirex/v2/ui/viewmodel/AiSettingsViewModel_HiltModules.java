/*
 * Contributes AiSettingsViewModel to two Dagger maps, each keyed lazily by its class. BindsModule
 * binds the concrete model under that key as a ViewModel, and KeyModule places true under the same
 * key. The private constructors stop instantiation of the outer holder and BindsModule.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiSettingsViewModel_HiltModules {
  private AiSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AiSettingsViewModel.class)
    public abstract ViewModel binds(AiSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AiSettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
