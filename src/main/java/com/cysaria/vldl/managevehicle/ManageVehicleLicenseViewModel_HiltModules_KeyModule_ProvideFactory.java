/*
 * Exposes the ManageVehicleLicenseViewModel key string as a Dagger Factory, and create() returns
 * one lazily created shared instance.
 */
package com.cysaria.vldl.managevehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageVehicleLicenseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageVehicleLicenseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, so the set binding never receives a null key.
    return Preconditions.checkNotNullFromProvides(ManageVehicleLicenseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManageVehicleLicenseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageVehicleLicenseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
