/*
 * Provides KeyModule's string as a Factory. create returns a single shared factory object.
 */
package com.cysaria.vldl.changeVehicleOwnership.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleListForTransferOwnerShipVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleListForTransferOwnerShipVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null, which its string literal never does.
    return Preconditions.checkNotNullFromProvides(VehicleListForTransferOwnerShipVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily on the first read through create, and class initialization ensures
   * only one is made.
   */
  private static final class InstanceHolder {
    private static final VehicleListForTransferOwnerShipVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleListForTransferOwnerShipVM_HiltModules_KeyModule_ProvideFactory();
  }
}
