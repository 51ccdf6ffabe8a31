/*
 * Provides the PlateDetailChangeOwnerShipVM key string as a Factory<String> by delegating to
 * KeyModule.provide() under a non-null check. The factory has no state, so one shared instance
 * serves every caller.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateDetailChangeOwnerShipVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateDetailChangeOwnerShipVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the provider method ever returns null; today it returns a fixed literal.
    return Preconditions.checkNotNullFromProvides(PlateDetailChangeOwnerShipVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: loading the nested class on the first create() builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final PlateDetailChangeOwnerShipVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateDetailChangeOwnerShipVM_HiltModules_KeyModule_ProvideFactory();
  }
}
