package com.valvirex.v2.domain.engine;


import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideMessageRepositoryFactory {
  private EngineModule_ProvideMessageRepositoryFactory() {
  }

  /**
   * checkNotNullFromProvides throws on a null from the module, so every injection point gets a
   * real repository.
   */
  public static MessageRepository provideMessageRepository() {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideMessageRepository());
  }
}
