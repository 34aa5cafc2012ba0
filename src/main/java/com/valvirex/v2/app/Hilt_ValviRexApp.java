package com.valvirex.v2.app;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in the shape Hilt generates for a @HiltAndroidApp: owns the SingletonC. */
public abstract class Hilt_ValviRexApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The SingletonC is built from this supplier on first use, with this application as the
   * application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerValviRexApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ValviRexApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so @Inject fields are set before ValviRexApp's own
    // onCreate code runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ValviRexApp_GeneratedInjector) generatedComponent()).injectValviRexApp(UnsafeCasts.<ValviRexApp>unsafeCast(this));
    }
  }
}
