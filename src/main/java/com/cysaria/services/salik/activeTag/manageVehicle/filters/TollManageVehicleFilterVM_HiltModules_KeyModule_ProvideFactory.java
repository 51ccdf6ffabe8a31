/*
 * Exposes KeyModule.provide as a Dagger Factory of String, shared as one instance created on first
 * use by the InstanceHolder idiom.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TollManageVehicleFilterVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TollManageVehicleFilterVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null;
    // here that method returns a constant string.
    return Preconditions.checkNotNullFromProvides(TollManageVehicleFilterVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TollManageVehicleFilterVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TollManageVehicleFilterVM_HiltModules_KeyModule_ProvideFactory();
  }
}
