package com.valvirex.v2.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in the shape Hilt generates for an @AndroidEntryPoint service: injects in onCreate. */
public abstract class Hilt_ValviRexFcmService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // The subclass's onCreate reads injected fields to set up the result reporter, so injection
    // has to run before it.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field and the re-check under the lock make sure only one component manager is
    // ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag stops a repeated inject call from injecting the fields a second time.
    if (!injected) {
      injected = true;
      ((ValviRexFcmService_GeneratedInjector) this.generatedComponent()).injectValviRexFcmService(UnsafeCasts.<ValviRexFcmService>unsafeCast(this));
    }
  }
}
