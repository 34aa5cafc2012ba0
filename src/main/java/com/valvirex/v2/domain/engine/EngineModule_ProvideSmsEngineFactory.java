package com.valvirex.v2.domain.engine;

import android.content.Context;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideSmsEngineFactory {
  private EngineModule_ProvideSmsEngineFactory() {
  }

  /**
   * All six dependencies are passed to the module in the same order; checkNotNullFromProvides
   * throws if it returns null.
   */
  public static SmsEngine provideSmsEngine(Context context, MessageRepository messageRepository, SmsLogDao smsLogDao, DailyLimitDao dailyLimitDao, AppPreferences appPreferences, MmsHelper mmsHelper) {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideSmsEngine(context, messageRepository, smsLogDao, dailyLimitDao, appPreferences, mmsHelper));
  }
}
