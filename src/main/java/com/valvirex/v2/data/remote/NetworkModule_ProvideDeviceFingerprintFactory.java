package com.valvirex.v2.data.remote;

import android.content.Context;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link NetworkModule}. */
public final class NetworkModule_ProvideDeviceFingerprintFactory {
  private NetworkModule_ProvideDeviceFingerprintFactory() {
  }

  public static String provideDeviceFingerprint(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDeviceFingerprint(context));
  }
}
