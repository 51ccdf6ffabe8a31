/*
 * Presents the renew view model's key string to Dagger as a Factory<String>, with one shared
 * instance.
 */
package com.cysaria.vldl.plates.managePlate.renewReservedPlate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RenewReservedPlateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RenewReservedPlateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM builds INSTANCE once, when InstanceHolder is first loaded, so every caller receives
    // that object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Guards against a null key by throwing instead of returning it.
    return Preconditions.checkNotNullFromProvides(RenewReservedPlateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RenewReservedPlateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewReservedPlateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
