/*
 * Wraps KeyModule.provide() for ManageVehicleAndFilterSharedViewModel as a Dagger Factory<String>.
 * provide() checks the result for null before returning it, and get() simply forwards there. The
 * class keeps no state, so create() reuses one instance from InstanceHolder, which is initialized
 * on first access.
 */
package com.cysaria.services.salik.activeTag.manageVehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageVehicleAndFilterSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManageVehicleAndFilterSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManageVehicleAndFilterSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ManageVehicleAndFilterSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManageVehicleAndFilterSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
