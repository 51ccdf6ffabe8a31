/*
 * Exposes the class-name string from KeyModule to Dagger as a Factory; get and the static provide
 * both return that value after a non-null check.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VehicleRegistrationStepsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VehicleRegistrationStepsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(VehicleRegistrationStepsVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VehicleRegistrationStepsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VehicleRegistrationStepsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
