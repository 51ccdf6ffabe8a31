/*
 * Exposes the ManageVehicleDetailsViewModel key string as a Dagger Factory, and create() returns
 * one shared factory instance.
 */
package com.cysaria.vldl.managevehicle.v2.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageVehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageVehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check makes a null key fail here, before it can reach the set binding; the module
    // returns a literal.
    return Preconditions.checkNotNullFromProvides(ManageVehicleDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManageVehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageVehicleDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
