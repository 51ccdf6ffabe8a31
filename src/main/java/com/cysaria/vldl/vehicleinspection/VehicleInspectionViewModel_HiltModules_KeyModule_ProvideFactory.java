/*
 * Exposes KeyModule.provide as a stateless Dagger factory of String. create always returns the
 * single holder instance, and get delegates to the static provide, which null-checks the module's
 * result.
 */
package com.cysaria.vldl.vehicleinspection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleInspectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleInspectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleInspectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first loaded by a create call.
     */
    private static final VehicleInspectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleInspectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
