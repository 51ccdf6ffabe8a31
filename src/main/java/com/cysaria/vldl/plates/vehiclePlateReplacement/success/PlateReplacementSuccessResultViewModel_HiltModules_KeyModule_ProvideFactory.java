/*
 * Exposes KeyModule's class-name string as a Factory<String> through a single shared instance.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.success;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateReplacementSuccessResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateReplacementSuccessResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; that method returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(PlateReplacementSuccessResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder once, on first access, so INSTANCE is created when create()
   * first runs.
   */
  private static final class InstanceHolder {
    private static final PlateReplacementSuccessResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateReplacementSuccessResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
