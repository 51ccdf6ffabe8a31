/*
 * Supplies NewDrivingLicensePendingApplicationStatusViewModel instances to Dagger without
 * dependencies: get delegates to newInstance, which calls the no-argument constructor, while
 * create returns one shared factory.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication;

import dagger.internal.Factory;

public final class NewDrivingLicensePendingApplicationStatusViewModel_Factory implements Factory<NewDrivingLicensePendingApplicationStatusViewModel> {
  @Override
  public NewDrivingLicensePendingApplicationStatusViewModel get() {
    return newInstance();
  }

  public static NewDrivingLicensePendingApplicationStatusViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new view model, and nothing is cached here.
   */
  public static NewDrivingLicensePendingApplicationStatusViewModel newInstance() {
    return new NewDrivingLicensePendingApplicationStatusViewModel();
  }

  /**
   * The JVM creates INSTANCE only when create first reads it, and class initialization runs only
   * once.
   */
  private static final class InstanceHolder {
    static final NewDrivingLicensePendingApplicationStatusViewModel_Factory INSTANCE = new NewDrivingLicensePendingApplicationStatusViewModel_Factory();
  }
}
