package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.MessageDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideMessageDaoFactory {
  private AppModule_ProvideMessageDaoFactory() {
  }

  public static MessageDao provideMessageDao(ValviRexDatabase db) {
    // Rejects a null from the module with NullPointerException before the MessageDao is handed to
    // anyone.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageDao(db));
  }
}
