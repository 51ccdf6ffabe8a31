/*
 * Creates TransferringDriverLicenseToDubaiStepperViewModel for Dagger. The view model takes no
 * dependencies, so the factory holds no state and create returns one shared instance.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper;

import dagger.internal.Factory;

public final class TransferringDriverLicenseToDubaiStepperViewModel_Factory implements Factory<TransferringDriverLicenseToDubaiStepperViewModel> {
  @Override
  public TransferringDriverLicenseToDubaiStepperViewModel get() {
    return newInstance();
  }

  public static TransferringDriverLicenseToDubaiStepperViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new view model; only the factory itself is shared.
   */
  public static TransferringDriverLicenseToDubaiStepperViewModel newInstance() {
    return new TransferringDriverLicenseToDubaiStepperViewModel();
  }

  private static final class InstanceHolder {
    private static final TransferringDriverLicenseToDubaiStepperViewModel_Factory INSTANCE = new TransferringDriverLicenseToDubaiStepperViewModel_Factory();
  }
}
