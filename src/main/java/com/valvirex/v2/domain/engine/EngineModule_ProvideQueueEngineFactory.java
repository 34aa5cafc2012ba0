package com.valvirex.v2.domain.engine;


import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideQueueEngineFactory {
  private EngineModule_ProvideQueueEngineFactory() {
  }

  /**
   * The three dependencies go to the module unchanged; checkNotNullFromProvides throws if it
   * returns null.
   */
  public static QueueEngine provideQueueEngine(SmsEngine smsEngine, TaskDao taskDao, AppPreferences appPreferences) {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideQueueEngine(smsEngine, taskDao, appPreferences));
  }
}
