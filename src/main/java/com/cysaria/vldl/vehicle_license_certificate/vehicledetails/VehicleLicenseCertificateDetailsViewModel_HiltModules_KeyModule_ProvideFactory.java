/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String, so create can hand out one
 * shared instance. Both get and the static provide return the module's string after a null check.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleLicenseCertificateDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleLicenseCertificateDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the string set.
    return Preconditions.checkNotNullFromProvides(VehicleLicenseCertificateDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE lazily on the first create call, and JVM class
   * initialization makes that creation thread safe.
   */
  private static final class InstanceHolder {
    private static final VehicleLicenseCertificateDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleLicenseCertificateDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
