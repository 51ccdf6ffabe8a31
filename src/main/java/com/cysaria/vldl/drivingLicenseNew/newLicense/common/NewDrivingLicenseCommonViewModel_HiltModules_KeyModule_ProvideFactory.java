/*
 * Turns KeyModule.provide into a Dagger Factory of Boolean whose get boxes the constant true.
 * Because it holds no state, a single shared instance is reused.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.common;

import dagger.internal.Factory;

public final class NewDrivingLicenseCommonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewDrivingLicenseCommonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always hands back the one holder instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDrivingLicenseCommonViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder class so the instance is created only on first use and exactly once by JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    static final NewDrivingLicenseCommonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDrivingLicenseCommonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
