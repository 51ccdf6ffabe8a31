/*
 * Supplies the boolean map entry for the stepper key module. get and provide both delegate to
 * KeyModule.provide, which returns true, and create returns one shared factory instance.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper;

import dagger.internal.Factory;

public final class RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only when create first reads it, so INSTANCE is built lazily and
   * once, with no explicit locking.
   */
  private static final class InstanceHolder {
    static final RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewReplaceAmendDriverLicenseStepperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
