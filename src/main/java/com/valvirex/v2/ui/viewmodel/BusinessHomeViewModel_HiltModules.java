/*
 * Contributes BusinessHomeViewModel to two Dagger maps under a lazy class key. BindsModule's
 * abstract method puts the concrete model into the ViewModel map, and KeyModule's provide() puts
 * true under the same key. Private constructors keep these holder classes from being instantiated.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BusinessHomeViewModel_HiltModules {
  private BusinessHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BusinessHomeViewModel.class)
    public abstract ViewModel binds(BusinessHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BusinessHomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
