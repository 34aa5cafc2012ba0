/*
 * Puts ScheduleCreateViewModel into Dagger's class-keyed multibinding maps. BindsModule maps the
 * class to the injected view model as a ViewModel, and KeyModule maps the same class to true.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScheduleCreateViewModel_HiltModules {
  private ScheduleCreateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ScheduleCreateViewModel.class
    )
    public abstract ViewModel binds(ScheduleCreateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ScheduleCreateViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }
}
