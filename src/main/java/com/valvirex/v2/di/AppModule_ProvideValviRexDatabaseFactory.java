package com.valvirex.v2.di;

import android.content.Context;
import com.valvirex.v2.data.local.db.ValviRexDatabase;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideValviRexDatabaseFactory {
  private AppModule_ProvideValviRexDatabaseFactory() {
  }

  public static ValviRexDatabase provideValviRexDatabase(Context context) {
    // Each call builds a new database object; only the singleton scope keeps one per process.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideValviRexDatabase(context));
  }
}
