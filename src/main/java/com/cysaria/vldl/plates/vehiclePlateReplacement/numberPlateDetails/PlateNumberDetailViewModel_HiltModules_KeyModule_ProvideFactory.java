/*
 * Exposes the PlateNumberDetailViewModel key string to Dagger as a Factory<String>. A single
 * shared factory comes from create(), and every provide() result is checked with
 * checkNotNullFromProvides, which throws on a null return.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlateNumberDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holding INSTANCE in a nested class delays its creation until create() first needs it.
   */
  private static final class InstanceHolder {
    private static final PlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateNumberDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
