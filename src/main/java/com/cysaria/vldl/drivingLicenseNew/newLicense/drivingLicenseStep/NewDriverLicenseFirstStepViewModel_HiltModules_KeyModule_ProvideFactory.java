/*
 * Serves KeyModule's constant true through the Dagger Factory interface. It holds no fields, so
 * create() reuses a single instance, built on first access by the nested holder class.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep;

import dagger.internal.Factory;

public final class NewDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return NewDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewDriverLicenseFirstStepViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NewDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewDriverLicenseFirstStepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
