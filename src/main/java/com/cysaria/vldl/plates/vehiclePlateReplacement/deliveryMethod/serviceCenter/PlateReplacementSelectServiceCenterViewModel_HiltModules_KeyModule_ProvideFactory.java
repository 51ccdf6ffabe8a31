/*
 * Adapts PlateReplacementSelectServiceCenterViewModel_HiltModules.KeyModule.provide to a Dagger
 * Factory of String. create returns one shared instance kept in a holder class. get delegates to
 * the static provide, which passes the key through checkNotNullFromProvides so that a null string
 * fails there.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateReplacementSelectServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateReplacementSelectServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlateReplacementSelectServiceCenterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create first loads this holder, and every later create returns that
   * same object.
   */
  private static final class InstanceHolder {
    private static final PlateReplacementSelectServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateReplacementSelectServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
