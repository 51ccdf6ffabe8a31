/*
 * Exposes KeyModule's key string for the payment summary view model as a Factory, using one shared
 * factory object for all callers.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleLicenseCertificatePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleLicenseCertificatePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // InstanceHolder waits to build INSTANCE until this first call and never builds it again.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() would throw here.
    return Preconditions.checkNotNullFromProvides(VehicleLicenseCertificatePaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleLicenseCertificatePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleLicenseCertificatePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
