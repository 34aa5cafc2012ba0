package com.valvirex.v2.domain.engine;


import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideEngineSmsLogDaoFactory {
  private EngineModule_ProvideEngineSmsLogDaoFactory() {
  }

  /**
   * checkNotNullFromProvides turns a null from the module into an exception rather than an
   * injected null.
   */
  public static SmsLogDao provideEngineSmsLogDao() {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideEngineSmsLogDao());
  }
}
