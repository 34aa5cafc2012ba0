package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.ScheduledMessageDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideScheduledMessageDaoFactory {
  private AppModule_ProvideScheduledMessageDaoFactory() {
  }

  public static ScheduledMessageDao provideScheduledMessageDao(ValviRexDatabase db) {
    // Throws NullPointerException if the module returns null, so a broken binding fails where it
    // is provided.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScheduledMessageDao(db));
  }
}
