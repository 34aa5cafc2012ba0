package com.valvirex.v2.domain.engine;


import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideTaskDaoFactory {
  private EngineModule_ProvideTaskDaoFactory() {
  }

  /**
   * checkNotNullFromProvides throws if the module yields null, so no consumer sees a null TaskDao.
   */
  public static TaskDao provideTaskDao() {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideTaskDao());
  }
}
