/*
 * Provides the RenewVehicleMainVM key string through a stateless Dagger Factory. create returns
 * the single instance held in InstanceHolder, built when that class first loads. get and provide
 * both return KeyModule's string after a not-null check.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewVehicleMainVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewVehicleMainVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RenewVehicleMainVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewVehicleMainVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewVehicleMainVM_HiltModules_KeyModule_ProvideFactory();
  }
}
