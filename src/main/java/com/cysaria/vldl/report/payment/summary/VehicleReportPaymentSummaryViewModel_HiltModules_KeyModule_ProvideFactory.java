/*
 * Adapts KeyModule.provide for VehicleReportPaymentSummaryViewModel into a Dagger Factory of
 * String. The static provide and the instance get both return the null-checked key.
 */
package com.cysaria.vldl.report.payment.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VehicleReportPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleReportPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The InstanceHolder class defers creating the single instance until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null result by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(VehicleReportPaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleReportPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleReportPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
