/*
 * Stateless Dagger factory for the vehicle report details key string: get() and the static
 * provide() both return KeyModule.provide() after checkNotNullFromProvides throws on a null
 * result.
 */
package com.cysaria.vldl.report.vehicledetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleReportDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleReportDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same shared instance, which works because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleReportDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleReportDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleReportDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
