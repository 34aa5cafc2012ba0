/*
 * Registers CustomerManagementViewModel with Hilt through two Dagger map entries under one class
 * key. BindsModule maps the key to the injected instance as a ViewModel, and KeyModule maps the
 * same key to true; the outer class only groups both modules.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomerManagementViewModel_HiltModules {
  private CustomerManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CustomerManagementViewModel.class)
    public abstract ViewModel binds(CustomerManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomerManagementViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
