/*
 * Provides the CustomiseVehicleViewModel key string through a Dagger Factory, and reuses a single
 * factory instance for every create() call.
 */
package com.cysaria.parking.addVehicle.manage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomiseVehicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomiseVehicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide() ever returned null, this check would throw instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(CustomiseVehicleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily, the first time create() loads InstanceHolder.
     */
    private static final CustomiseVehicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomiseVehicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
