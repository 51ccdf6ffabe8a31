/*
 * Supplies KeyModule's constant true flag through Dagger's Factory interface. get() boxes the
 * result of provide(), which forwards to KeyModule.provide(). The factory has no state, so
 * create() always returns the one instance held by InstanceHolder.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen;

import dagger.internal.Factory;

public final class ViewPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ViewPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ViewPodPermitScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class defers creating INSTANCE until create() first reads it, following JVM
   * class-initialization rules.
   */
  private static final class InstanceHolder {
    static final ViewPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewPodPermitScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
