/*
 * Registers RecipientSelectionViewModel in two class-keyed maps: BindsModule binds the view model
 * into a map of ViewModel values, and KeyModule contributes a true entry under the same key to
 * mark it as present.
 */
package com.valvirex.v2.ui.business;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecipientSelectionViewModel_HiltModules {
  private RecipientSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RecipientSelectionViewModel.class)
    public abstract ViewModel binds(RecipientSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecipientSelectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
