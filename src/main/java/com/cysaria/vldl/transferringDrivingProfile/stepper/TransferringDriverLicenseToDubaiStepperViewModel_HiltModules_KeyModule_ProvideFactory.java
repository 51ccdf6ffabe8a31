/*
 * Supplies KeyModule's key string to Dagger. Both get and provide route it through
 * Preconditions.checkNotNullFromProvides, which throws on null, and create returns the one
 * instance held by InstanceHolder.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDriverLicenseToDubaiStepperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDriverLicenseToDubaiStepperViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferringDriverLicenseToDubaiStepperViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when create first loads the holder, so only one instance is ever made.
   */
  private static final class InstanceHolder {
    private static final TransferringDriverLicenseToDubaiStepperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDriverLicenseToDubaiStepperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
