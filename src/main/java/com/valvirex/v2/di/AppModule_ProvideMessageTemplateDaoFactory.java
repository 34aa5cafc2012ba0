package com.valvirex.v2.di;

import com.valvirex.v2.data.local.db.ValviRexDatabase;
import com.valvirex.v2.data.local.db.dao.MessageTemplateDao;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideMessageTemplateDaoFactory {
  private AppModule_ProvideMessageTemplateDaoFactory() {
  }

  public static MessageTemplateDao provideMessageTemplateDao(ValviRexDatabase db) {
    // Hands the module's MessageTemplateDao on unchanged, throwing NullPointerException if the
    // module ever returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMessageTemplateDao(db));
  }
}
