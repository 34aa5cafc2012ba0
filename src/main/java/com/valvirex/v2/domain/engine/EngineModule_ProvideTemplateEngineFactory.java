package com.valvirex.v2.domain.engine;


import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link EngineModule}. */
public final class EngineModule_ProvideTemplateEngineFactory {
  private EngineModule_ProvideTemplateEngineFactory() {
  }

  /**
   * The module needs no inputs; checkNotNullFromProvides throws if it hands back null.
   */
  public static TemplateEngine provideTemplateEngine() {
    return Preconditions.checkNotNullFromProvides(EngineModule.INSTANCE.provideTemplateEngine());
  }
}
