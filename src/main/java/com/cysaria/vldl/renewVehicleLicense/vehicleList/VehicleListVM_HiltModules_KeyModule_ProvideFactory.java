/*
 * Exposes the VehicleListVM key string from KeyModule to Dagger as a single stateless factory
 * instance.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(VehicleListVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on the first create call, and class initialization guarantees only one is
   * made even across threads.
   */
  private static final class InstanceHolder {
    private static final VehicleListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
