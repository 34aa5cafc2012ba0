package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.AiUsageDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideAiUsageDaoFactory {
  private AppModule_ProvideAiUsageDaoFactory() {
  }

  public static AiUsageDao provideAiUsageDao(ValviRexDatabase db) {
    // A null from the module throws NullPointerException here rather than reaching the caller as a
    // dependency.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAiUsageDao(db));
  }
}
