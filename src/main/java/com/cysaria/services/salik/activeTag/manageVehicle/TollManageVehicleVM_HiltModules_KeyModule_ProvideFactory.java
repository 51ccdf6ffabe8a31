/*
 * Dagger Factory<String> for the TollManageVehicleVM key. get() forwards to the static provide(),
 * which calls KeyModule.provide() and fails with a null-check error if that returns null. create()
 * returns a singleton that is built lazily in InstanceHolder.
 */
package com.cysaria.services.salik.activeTag.manageVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TollManageVehicleVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TollManageVehicleVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TollManageVehicleVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TollManageVehicleVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TollManageVehicleVM_HiltModules_KeyModule_ProvideFactory();
  }
}
