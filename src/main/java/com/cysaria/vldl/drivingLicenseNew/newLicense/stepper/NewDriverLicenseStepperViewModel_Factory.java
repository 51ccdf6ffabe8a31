/*
 * Supplies NewDriverLicenseStepperViewModel instances without dependencies: get delegates to
 * newInstance, which calls the no-argument constructor, while create returns one shared factory.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper;

import dagger.internal.Factory;

public final class NewDriverLicenseStepperViewModel_Factory implements Factory<NewDriverLicenseStepperViewModel> {
  @Override
  public NewDriverLicenseStepperViewModel get() {
    return newInstance();
  }

  public static NewDriverLicenseStepperViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewDriverLicenseStepperViewModel newInstance() {
    return new NewDriverLicenseStepperViewModel();
  }

  /**
   * INSTANCE is created when create first reads it, and only once.
   */
  private static final class InstanceHolder {
    static final NewDriverLicenseStepperViewModel_Factory INSTANCE = new NewDriverLicenseStepperViewModel_Factory();
  }
}
