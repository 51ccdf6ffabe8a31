/*
 * Exposes CancelVehicleRegistrationVM_HiltModules.KeyModule.provide() as a Factory of String.
 * create() returns the one instance kept in InstanceHolder, and get() and the static provide()
 * both call the module method and reject a null result.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelVehicleRegistrationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelVehicleRegistrationVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so only a real class name enters the key set.
    return Preconditions.checkNotNullFromProvides(CancelVehicleRegistrationVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized on first access, which creates INSTANCE exactly once, the first time
   * create() is called.
   */
  private static final class InstanceHolder {
    private static final CancelVehicleRegistrationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelVehicleRegistrationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
