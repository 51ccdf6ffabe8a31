/*
 * Exposes the KeyModule key string for VehicleReportPaymentResultViewModel as a Dagger Factory.
 * The get method simply delegates to the static provide.
 */
package com.cysaria.vldl.report.payment.resultStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleReportPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleReportPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // This returns the single shared instance held in InstanceHolder, because the factory has no
    // state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from KeyModule.provide causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(VehicleReportPaymentResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleReportPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleReportPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
