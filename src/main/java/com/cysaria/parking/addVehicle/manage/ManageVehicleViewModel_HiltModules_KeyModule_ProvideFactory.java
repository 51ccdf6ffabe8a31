/*
 * Wraps KeyModule.provide() for ManageVehicleViewModel in a Dagger Factory of String, and shares
 * one factory instance across all callers.
 */
package com.cysaria.parking.addVehicle.manage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the module method raises an exception here rather than entering the key
    // set.
    return Preconditions.checkNotNullFromProvides(ManageVehicleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialised only once, on the first create() call that touches InstanceHolder.
     */
    private static final ManageVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
