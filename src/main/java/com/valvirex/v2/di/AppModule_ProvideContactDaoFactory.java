package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.ContactDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideContactDaoFactory {
  private AppModule_ProvideContactDaoFactory() {
  }

  public static ContactDao provideContactDao(ValviRexDatabase db) {
    // Null from the module is rejected here with NullPointerException, so injected ContactDao
    // values are never null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContactDao(db));
  }
}
