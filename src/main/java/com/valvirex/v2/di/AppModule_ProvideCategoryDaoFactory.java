package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.CategoryDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideCategoryDaoFactory {
  private AppModule_ProvideCategoryDaoFactory() {
  }

  public static CategoryDao provideCategoryDao(ValviRexDatabase db) {
    // Calls the module object directly; a null result throws NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCategoryDao(db));
  }
}
