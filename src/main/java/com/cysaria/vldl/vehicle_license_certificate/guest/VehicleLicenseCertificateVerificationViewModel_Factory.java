/*
 * Creates the guest verification view model, which takes no constructor arguments. create
 * therefore hands out one shared factory, and each get builds a fresh view model through
 * newInstance.
 */
package com.cysaria.vldl.vehicle_license_certificate.guest;

import dagger.internal.Factory;

public final class VehicleLicenseCertificateVerificationViewModel_Factory implements Factory<VehicleLicenseCertificateVerificationViewModel> {
  @Override
  public VehicleLicenseCertificateVerificationViewModel get() {
    return newInstance();
  }

  public static VehicleLicenseCertificateVerificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleLicenseCertificateVerificationViewModel newInstance() {
    return new VehicleLicenseCertificateVerificationViewModel();
  }

  /**
   * The nested holder delays building the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final VehicleLicenseCertificateVerificationViewModel_Factory INSTANCE = new VehicleLicenseCertificateVerificationViewModel_Factory();
  }
}
