package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.ConversationDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideConversationDaoFactory {
  private AppModule_ProvideConversationDaoFactory() {
  }

  public static ConversationDao provideConversationDao(ValviRexDatabase db) {
    // Each call asks the database again; the singleton scope, not this method, keeps a single
    // instance.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConversationDao(db));
  }
}
