/*
 * Turns KeyModule.provide for ReportChooseVehicleViewModel into a Dagger Factory of String. The
 * get method delegates to the static provide, which checks the key for null.
 */
package com.cysaria.vldl.report.vehcileselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // create always hands back the same stateless instance stored in InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returned null, this call throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ReportChooseVehicleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReportChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportChooseVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
