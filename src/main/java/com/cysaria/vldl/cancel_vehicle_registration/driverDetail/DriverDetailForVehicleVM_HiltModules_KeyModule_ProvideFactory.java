/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance
 * that InstanceHolder builds lazily, and get() and the static provide() both lead to the module
 * method.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverDetailForVehicleVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverDetailForVehicleVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key cannot
    // reach the string set.
    return Preconditions.checkNotNullFromProvides(DriverDetailForVehicleVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class on first use, so INSTANCE is built once, on the first
   * call to create().
   */
  private static final class InstanceHolder {
    private static final DriverDetailForVehicleVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverDetailForVehicleVM_HiltModules_KeyModule_ProvideFactory();
  }
}
