/*
 * Supplies SwitchPlatesMainViewModel's key string to Dagger: get calls the static provide, which
 * runs KeyModule.provide through a not-null check.
 */
package com.cysaria.parking.seasonalParking.parkingPermits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SwitchPlatesMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SwitchPlatesMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SwitchPlatesMainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared factory, so create always returns the same instance.
   */
  private static final class InstanceHolder {
    private static final SwitchPlatesMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwitchPlatesMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
