package com.valvirex.v2.data.remote;

import com.valvirex.v2.data.remote.api.ValviRexApi;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link NetworkModule}. */
public final class NetworkModule_ProvideApiFactory {
  private NetworkModule_ProvideApiFactory() {
  }

  public static ValviRexApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApi(retrofit));
  }
}
