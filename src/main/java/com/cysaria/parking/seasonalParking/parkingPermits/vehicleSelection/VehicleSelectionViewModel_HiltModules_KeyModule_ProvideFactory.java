/*
 * Serves the VehicleSelectionViewModel key string as a Factory of String. Only one instance
 * exists, and create returns it; get delegates to the static provide.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module value passes a null check here. A null return from KeyModule.provide would throw
    // a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(VehicleSelectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom delays creating INSTANCE until create first touches it, and class
   * initialisation makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final VehicleSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
