package com.valvirex.v2.domain.engine;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideEngineAppPreferencesFactory {
  private EngineModule_ProvideEngineAppPreferencesFactory() {
  }

  public static AppPreferences provideEngineAppPreferences(SharedPreferences prefs) {
    // Wraps the injected SharedPreferences, which EngineModule binds to the engine_prefs file.
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideEngineAppPreferences(prefs));
  }
}
