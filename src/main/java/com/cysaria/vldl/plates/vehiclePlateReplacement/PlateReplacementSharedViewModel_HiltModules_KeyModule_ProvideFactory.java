/*
 * Exposes KeyModule's class-name string to Dagger as a Factory<String>. create always returns one
 * shared instance. get and provide both return the string after Dagger's not-null check.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateReplacementSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateReplacementSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(PlateReplacementSharedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded, and INSTANCE created, only when create first reads it.
   */
  private static final class InstanceHolder {
    private static final PlateReplacementSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateReplacementSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
