/*
 * Provides the guest verification view model's key string to Dagger. create always returns the
 * same shared factory, and get calls the static provide, which null-checks KeyModule's string.
 */
package com.cysaria.vldl.vehicle_license_certificate.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleLicenseCertificateVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleLicenseCertificateVerificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method would throw here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(VehicleLicenseCertificateVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates INSTANCE once, on first access from create.
   */
  private static final class InstanceHolder {
    private static final VehicleLicenseCertificateVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleLicenseCertificateVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
