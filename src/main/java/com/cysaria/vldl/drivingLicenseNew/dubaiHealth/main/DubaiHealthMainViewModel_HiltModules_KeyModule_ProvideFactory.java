/*
 * Exposes the KeyModule provide() value as a Dagger Factory of Boolean, and always returns the one
 * shared instance.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main;

import dagger.internal.Factory;

public final class DubaiHealthMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DubaiHealthMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DubaiHealthMainViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every later call returns
   * that same instance.
   */
  private static final class InstanceHolder {
    static final DubaiHealthMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DubaiHealthMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
