package com.valvirex.v2.data.remote;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link NetworkModule}. */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory {
  private NetworkModule_ProvideHttpLoggingInterceptorFactory() {
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpLoggingInterceptor());
  }
}
