package com.valvirex.v2.domain.engine;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideSharedPreferencesFactory {
  private EngineModule_ProvideSharedPreferencesFactory() {
  }

  /**
   * The module builds the preferences from this Context; checkNotNullFromProvides rejects a null
   * result with an exception.
   */
  public static SharedPreferences provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideSharedPreferences(context));
  }
}
