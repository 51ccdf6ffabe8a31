/*
 * A Dagger factory for KeyModule's marker entry that delegates to provide() and always yields
 * true. Since the factory has no state, create() returns one instance that the holder class builds
 * when first used.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility;

import dagger.internal.Factory;

public final class DriverLicenseEligibilityStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean for Factory<Boolean>.
    return provide();
  }

  public static DriverLicenseEligibilityStepViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return DriverLicenseEligibilityStepViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DriverLicenseEligibilityStepViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DriverLicenseEligibilityStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverLicenseEligibilityStepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
