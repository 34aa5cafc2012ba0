/*
 * Registers MessageTemplateViewModel with Dagger under its own class key in two maps. BindsModule
 * adds the injected instance to a map of ViewModel, and KeyModule adds a true flag to a map of
 * Boolean.
 */
package com.valvirex.v2.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MessageTemplateViewModel_HiltModules {
  private MessageTemplateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        MessageTemplateViewModel.class
    )
    public abstract ViewModel binds(MessageTemplateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        MessageTemplateViewModel.class
    )
    public static boolean provide() {
      // Only the presence of the key matters here; the value is always true.
      return true;
    }
  }
}
