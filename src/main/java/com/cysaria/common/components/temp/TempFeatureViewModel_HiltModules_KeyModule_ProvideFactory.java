/*
 * Supplies the boolean value that KeyModule puts into the view model key map under
 * TempFeatureViewModel, forwarding to KeyModule.provide(), which returns true.
 */
package com.cysaria.common.components.temp;

import dagger.internal.Factory;

public final class TempFeatureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TempFeatureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TempFeatureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized only on first access to INSTANCE, so create() builds this stateless
   * factory once and returns that same object on every call.
   */
  private static final class InstanceHolder {
    static final TempFeatureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TempFeatureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
