package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.SmsLogDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideSmsLogDaoFactory {
  private AppModule_ProvideSmsLogDaoFactory() {
  }

  public static SmsLogDao provideSmsLogDao(ValviRexDatabase db) {
    // This is the Room SmsLogDao, not the engine's in-memory SmsLogDao; a null result throws.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSmsLogDao(db));
  }
}
