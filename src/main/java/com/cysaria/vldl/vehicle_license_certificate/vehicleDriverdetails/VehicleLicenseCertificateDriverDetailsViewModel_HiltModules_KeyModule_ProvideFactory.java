/*
 * Wraps the driver-details key string in a Factory. get() and the static provide() both return
 * KeyModule.provide() after a null check, and create() always returns a single shared instance.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleLicenseCertificateDriverDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleLicenseCertificateDriverDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides raises a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(VehicleLicenseCertificateDriverDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom builds the instance lazily on first use of create(), and class initialization
   * keeps it to a single instance.
   */
  private static final class InstanceHolder {
    private static final VehicleLicenseCertificateDriverDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleLicenseCertificateDriverDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
