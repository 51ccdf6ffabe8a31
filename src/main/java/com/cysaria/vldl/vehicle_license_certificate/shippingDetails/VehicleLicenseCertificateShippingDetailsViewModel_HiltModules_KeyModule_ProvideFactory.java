/*
 * Exposes the shipping-details key string through a Factory. Both get() and the static provide()
 * return KeyModule.provide() after a null check, and create() hands back one shared instance on
 * every call.
 */
package com.cysaria.vldl.vehicle_license_certificate.shippingDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleLicenseCertificateShippingDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleLicenseCertificateShippingDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide() ever yields null.
    return Preconditions.checkNotNullFromProvides(VehicleLicenseCertificateShippingDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialized only on first access from create(), so the singleton is built
   * lazily and at most once.
   */
  private static final class InstanceHolder {
    private static final VehicleLicenseCertificateShippingDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleLicenseCertificateShippingDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
