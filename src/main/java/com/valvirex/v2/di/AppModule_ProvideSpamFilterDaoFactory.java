package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.SpamFilterDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideSpamFilterDaoFactory {
  private AppModule_ProvideSpamFilterDaoFactory() {
  }

  public static SpamFilterDao provideSpamFilterDao(ValviRexDatabase db) {
    // A null from the module fails here with NullPointerException rather than later, at the point
    // of use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSpamFilterDao(db));
  }
}
