/*
 * Dagger factory for VehicleListViewModel's KeyModule entry. get() boxes provide(), which forwards
 * to KeyModule.provide() and so always yields true. The factory has no state, so create() returns
 * one instance created in InstanceHolder.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist;

import dagger.internal.Factory;

public final class VehicleListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VehicleListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VehicleListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    static final VehicleListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
