package com.valvirex.v2.domain.engine;

import android.content.Context;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideMmsHelperFactory {
  private EngineModule_ProvideMmsHelperFactory() {
  }

  /**
   * The same Context is passed straight to the module; a null result throws instead of being
   * injected.
   */
  public static MmsHelper provideMmsHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideMmsHelper(context));
  }
}
