package com.valvirex.v2.di;

import com.valvirex.v2.util.PhoneNumberUtil;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvidePhoneNumberUtilFactory {
  private AppModule_ProvidePhoneNumberUtilFactory() {
  }

  public static PhoneNumberUtil providePhoneNumberUtil() {
    // Builds a new instance per call; the singleton scope decides how many exist.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePhoneNumberUtil());
  }
}
