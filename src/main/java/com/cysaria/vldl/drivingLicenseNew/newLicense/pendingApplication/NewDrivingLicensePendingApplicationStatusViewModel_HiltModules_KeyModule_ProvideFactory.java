/*
 * Supplies the Boolean entry that KeyModule contributes for
 * NewDrivingLicensePendingApplicationStatusViewModel. get calls provide, which forwards to
 * KeyModule.provide and so yields true, while create returns one shared instance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication;

import dagger.internal.Factory;

public final class NewDrivingLicensePendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean to satisfy Factory.
    return provide();
  }

  public static NewDrivingLicensePendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDrivingLicensePendingApplicationStatusViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access, under the JVM's one-time class initialization.
   */
  private static final class InstanceHolder {
    static final NewDrivingLicensePendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDrivingLicensePendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
