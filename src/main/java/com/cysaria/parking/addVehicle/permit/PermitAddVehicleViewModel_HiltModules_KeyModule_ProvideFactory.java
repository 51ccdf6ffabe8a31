/*
 * Exposes KeyModule's class-name string as a Dagger Factory. get() calls the static provide(),
 * which wraps KeyModule.provide in checkNotNullFromProvides so that a null throws instead of
 * entering the set.
 */
package com.cysaria.parking.addVehicle.permit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermitAddVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermitAddVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PermitAddVehicleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is built once, on the first use of create().
   */
  private static final class InstanceHolder {
    private static final PermitAddVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermitAddVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
