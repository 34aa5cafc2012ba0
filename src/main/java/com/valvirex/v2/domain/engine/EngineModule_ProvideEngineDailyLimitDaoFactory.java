package com.valvirex.v2.domain.engine;


import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideEngineDailyLimitDaoFactory {
  private EngineModule_ProvideEngineDailyLimitDaoFactory() {
  }

  public static DailyLimitDao provideEngineDailyLimitDao() {
    // checkNotNullFromProvides throws if the module method returns null, so the component never
    // receives a null DailyLimitDao.
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideEngineDailyLimitDao());
  }
}
