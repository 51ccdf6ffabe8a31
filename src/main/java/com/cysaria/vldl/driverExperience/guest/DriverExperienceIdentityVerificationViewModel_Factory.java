/*
 * Builds DriverExperienceIdentityVerificationViewModel, which takes no dependencies, so get() and
 * newInstance() both just call its no-argument constructor.
 */
package com.cysaria.vldl.driverExperience.guest;

import dagger.internal.Factory;

public final class DriverExperienceIdentityVerificationViewModel_Factory implements Factory<DriverExperienceIdentityVerificationViewModel> {
  @Override
  public DriverExperienceIdentityVerificationViewModel get() {
    return newInstance();
  }

  /**
   * The factory has no fields, so one instance serves every caller, and the holder class creates
   * it only when create() is first called.
   */
  public static DriverExperienceIdentityVerificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DriverExperienceIdentityVerificationViewModel newInstance() {
    return new DriverExperienceIdentityVerificationViewModel();
  }

  private static final class InstanceHolder {
    private static final DriverExperienceIdentityVerificationViewModel_Factory INSTANCE = new DriverExperienceIdentityVerificationViewModel_Factory();
  }
}
