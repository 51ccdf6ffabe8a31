/*
 * Wraps KeyModule.provide as a Dagger Factory for the CenterViewModel key, with a null check on
 * the returned string.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CenterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy singleton: INSTANCE is created when create first touches this class, and create always
   * returns it.
   */
  private static final class InstanceHolder {
    private static final CenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
