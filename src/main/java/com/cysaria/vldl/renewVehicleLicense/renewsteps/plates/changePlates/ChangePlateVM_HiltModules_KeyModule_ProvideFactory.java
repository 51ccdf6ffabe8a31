/*
 * Gives Dagger the ChangePlateVM key string. Both get and provide go through KeyModule.provide
 * with a non-null check, and create returns a single shared factory.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePlateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChangePlateVM_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance every time, since the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChangePlateVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChangePlateVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChangePlateVM_HiltModules_KeyModule_ProvideFactory();
  }
}
