/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. The factory has no state, so one
 * shared instance serves every caller.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Autoboxes the primitive true from provide() into a Boolean.
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the instance held by InstanceHolder, which is built when that holder class is first
    // initialized, and the JVM does that only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
