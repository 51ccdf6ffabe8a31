/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean, so get() always yields true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense;

import dagger.internal.Factory;

public final class ExistingForeignDrivingLicenseStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide() into a Boolean.
    return provide();
  }

  public static ExistingForeignDrivingLicenseStepViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns one shared instance; the holder class is initialized on first access, so creation is
    // lazy and happens once under JVM class-initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExistingForeignDrivingLicenseStepViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ExistingForeignDrivingLicenseStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExistingForeignDrivingLicenseStepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
