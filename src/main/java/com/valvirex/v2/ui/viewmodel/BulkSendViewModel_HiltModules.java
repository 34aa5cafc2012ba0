/*
 * Places BulkSendViewModel into two Dagger multibound maps keyed lazily by its class. BindsModule
 * binds the concrete model as a ViewModel entry, and KeyModule maps the same class key to true.
 * The private constructors block instantiation of the holder and BindsModule.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BulkSendViewModel_HiltModules {
  private BulkSendViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BulkSendViewModel.class)
    public abstract ViewModel binds(BulkSendViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BulkSendViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
