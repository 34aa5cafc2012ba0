package com.valvirex.v2.data.remote;

import kotlinx.serialization.json.Json;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link NetworkModule}. */
public final class NetworkModule_ProvideJsonFactory {
  private NetworkModule_ProvideJsonFactory() {
  }

  public static Json provideJson() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideJson());
  }
}
