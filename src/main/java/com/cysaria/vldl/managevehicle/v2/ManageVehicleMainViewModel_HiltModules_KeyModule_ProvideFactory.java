/*
 * Exposes the ManageVehicleMainViewModel key string as a Dagger Factory, and create() returns a
 * single shared instance held in InstanceHolder.
 */
package com.cysaria.vldl.managevehicle.v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageVehicleMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageVehicleMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from the module method before the value enters the string set binding.
    return Preconditions.checkNotNullFromProvides(ManageVehicleMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManageVehicleMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageVehicleMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
