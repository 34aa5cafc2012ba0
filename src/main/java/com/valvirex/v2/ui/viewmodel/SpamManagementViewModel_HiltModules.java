/*
 * Places SpamManagementViewModel in Dagger's class-keyed multibinding maps. BindsModule maps its
 * class to the injected instance as a ViewModel, and KeyModule maps the same class to true.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpamManagementViewModel_HiltModules {
  private SpamManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; the abstract method only declares that the view model fills this map
     * entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        SpamManagementViewModel.class
    )
    public abstract ViewModel binds(SpamManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        SpamManagementViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
