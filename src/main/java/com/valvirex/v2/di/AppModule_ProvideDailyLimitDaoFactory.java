package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.DailyLimitDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideDailyLimitDaoFactory {
  private AppModule_ProvideDailyLimitDaoFactory() {
  }

  public static DailyLimitDao provideDailyLimitDao(ValviRexDatabase db) {
    // This is the Room DailyLimitDao, distinct from the engine's in-memory type of the same name.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDailyLimitDao(db));
  }
}
