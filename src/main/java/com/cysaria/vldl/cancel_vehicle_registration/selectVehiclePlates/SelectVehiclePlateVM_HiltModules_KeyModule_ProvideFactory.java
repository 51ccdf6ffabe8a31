/*
 * Supplies the SelectVehiclePlateVM key as a Dagger Factory; get and provide both return
 * KeyModule.provide after a null check.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectVehiclePlateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectVehiclePlateVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectVehiclePlateVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on first access of this holder class, so create hands back one shared
   * factory.
   */
  private static final class InstanceHolder {
    private static final SelectVehiclePlateVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectVehiclePlateVM_HiltModules_KeyModule_ProvideFactory();
  }
}
