package com.valvirex.v2.di;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import dagger.internal.Preconditions;

/** The static provider method the component calls; hands on to {@link AppModule}. */
public final class AppModule_ProvideDataStoreFactory {
  private AppModule_ProvideDataStoreFactory() {
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // Each call creates a new DataStore, so it must only be reached through the singleton-scoped
    // binding.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStore(context));
  }
}
