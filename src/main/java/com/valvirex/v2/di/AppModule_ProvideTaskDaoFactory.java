package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.TaskDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideTaskDaoFactory {
  private AppModule_ProvideTaskDaoFactory() {
  }

  public static TaskDao provideTaskDao(ValviRexDatabase db) {
    // This is the Room TaskDao from the database, separate from the engine's in-memory TaskDao.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTaskDao(db));
  }
}
