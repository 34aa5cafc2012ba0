package com.valvirex.v2.app;

public interface ValviRexApp_GeneratedInjector {
  /**
   * Fills the dependencies of the given ValviRexApp instance in place; returns nothing.
   */
  void injectValviRexApp(ValviRexApp valviRexApp);
}
