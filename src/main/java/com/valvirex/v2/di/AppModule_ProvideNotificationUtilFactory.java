package com.valvirex.v2.di;

import android.content.Context;
import com.valvirex.v2.util.NotificationUtil;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideNotificationUtilFactory {
  private AppModule_ProvideNotificationUtilFactory() {
  }

  public static NotificationUtil provideNotificationUtil(Context context) {
    // The context must be the application one, as the module's parameter requires; a null result
    // throws.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationUtil(context));
  }
}
