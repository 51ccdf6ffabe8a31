/*
 * Wraps KeyModule.provide from VehicleReportPaymentViewModel_HiltModules as a Dagger Factory of
 * String. Both get and the static provide return that view model key after a null check.
 */
package com.cysaria.vldl.report.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleReportPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleReportPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns one shared, stateless instance, which is created the first time
    // InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the provides method returned null.
    return Preconditions.checkNotNullFromProvides(VehicleReportPaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleReportPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleReportPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
