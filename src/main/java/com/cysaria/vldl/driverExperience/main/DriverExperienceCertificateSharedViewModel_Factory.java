/*
 * Creates DriverExperienceCertificateSharedViewModel through its no-argument constructor; get()
 * delegates to newInstance(), so each call yields a new view model.
 */
package com.cysaria.vldl.driverExperience.main;

import dagger.internal.Factory;

public final class DriverExperienceCertificateSharedViewModel_Factory implements Factory<DriverExperienceCertificateSharedViewModel> {
  @Override
  public DriverExperienceCertificateSharedViewModel get() {
    return newInstance();
  }

  /**
   * All callers share the one field-less factory in InstanceHolder, which is built when that class
   * is first loaded.
   */
  public static DriverExperienceCertificateSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DriverExperienceCertificateSharedViewModel newInstance() {
    return new DriverExperienceCertificateSharedViewModel();
  }

  private static final class InstanceHolder {
    private static final DriverExperienceCertificateSharedViewModel_Factory INSTANCE = new DriverExperienceCertificateSharedViewModel_Factory();
  }
}
