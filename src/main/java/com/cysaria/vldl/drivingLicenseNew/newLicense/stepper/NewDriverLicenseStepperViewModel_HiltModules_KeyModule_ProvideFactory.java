/*
 * Supplies the Boolean entry that KeyModule contributes for NewDriverLicenseStepperViewModel. get
 * calls provide, which forwards to KeyModule.provide and yields true, while create returns one
 * shared instance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper;

import dagger.internal.Factory;

public final class NewDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDriverLicenseStepperViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on first access, under the JVM's one-time class initialization.
   */
  private static final class InstanceHolder {
    static final NewDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
