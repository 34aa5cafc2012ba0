package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.CustomerDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideCustomerDaoFactory {
  private AppModule_ProvideCustomerDaoFactory() {
  }

  public static CustomerDao provideCustomerDao(ValviRexDatabase db) {
    // A null module result throws NullPointerException, keeping null out of every place
    // CustomerDao is injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCustomerDao(db));
  }
}
