/*
 * Supplies KeyModule's key string as a Dagger Factory. create() returns one shared instance, which
 * the holder class builds on first access. get() forwards to the static provide, which passes the
 * module's value through checkNotNullFromProvides, so a null from the module method fails instead
 * of being returned.
 */
package com.cysaria.vldl.vehicleregistration.vehiclelist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleRegistrationVehicleListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleRegistrationVehicleListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleRegistrationVehicleListVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleRegistrationVehicleListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleRegistrationVehicleListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
