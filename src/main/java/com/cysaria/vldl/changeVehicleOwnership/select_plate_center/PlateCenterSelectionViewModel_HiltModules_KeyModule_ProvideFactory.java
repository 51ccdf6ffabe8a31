/*
 * Exposes the key string from PlateCenterSelectionViewModel_HiltModules.KeyModule as a
 * Factory<String>. get() and the static provide() both return it after Dagger's non-null check.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateCenterSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateCenterSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one instance is shared by all callers; the JVM creates it the
    // first time InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlateCenterSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlateCenterSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateCenterSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
