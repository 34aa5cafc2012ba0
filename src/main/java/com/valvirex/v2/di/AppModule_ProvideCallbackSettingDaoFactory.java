package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.CallbackSettingDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideCallbackSettingDaoFactory {
  private AppModule_ProvideCallbackSettingDaoFactory() {
  }

  public static CallbackSettingDao provideCallbackSettingDao(ValviRexDatabase db) {
    // Fails fast with NullPointerException if the module returns null, since this binding is not
    // declared nullable.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCallbackSettingDao(db));
  }
}
