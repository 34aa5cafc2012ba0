package com.valvirex.v2.data.remote;

import android.content.Context;
import com.valvirex.v2.data.preferences.AppPreferences;
import com.valvirex.v2.data.remote.interceptor.AuthInterceptor;
import com.valvirex.v2.data.remote.interceptor.SecurityInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link NetworkModule}. */
public final class NetworkModule_ProvideOkHttpClientFactory {
  private NetworkModule_ProvideOkHttpClientFactory() {
  }

  public static OkHttpClient provideOkHttpClient(Context context, AppPreferences appPreferences, AuthInterceptor authInterceptor, SecurityInterceptor securityInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context, appPreferences, authInterceptor, securityInterceptor, loggingInterceptor));
  }
}
