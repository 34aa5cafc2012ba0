package com.valvirex.v2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written in the shape Hilt generates for an @AndroidEntryPoint BroadcastReceiver. */
public abstract class Hilt_MmsReceiver extends BroadcastReceiver {
  /**
   * Double-checked locking on a volatile flag: the component injects each instance exactly once.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    // Subclasses must call this before touching their @Inject fields.
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((MmsReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectMmsReceiver(UnsafeCasts.<MmsReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
