/*
 * Exposes the VehicleSourceVM key string as a Dagger Factory. create() hands out a single instance
 * that InstanceHolder builds on first access. get() and provide both return KeyModule's string
 * after a non-null check.
 */
package com.cysaria.vldl.vehicleregistration.vehiclesource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleSourceVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleSourceVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VehicleSourceVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleSourceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleSourceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
