/*
 * Declares the single call through which MainActivity receives its injected dependencies.
 */
package com.valvirex.v2.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
