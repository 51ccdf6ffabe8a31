/*
 * Adapts ReplacementAramexDeliveryViewModel_HiltModules.KeyModule.provide to a Dagger Factory of
 * String. create always hands back one shared instance from a holder class. get forwards to the
 * static provide, which runs the key through checkNotNullFromProvides so a null value fails there.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplacementAramexDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReplacementAramexDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReplacementAramexDeliveryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class, so INSTANCE is created when create first loads it and is reused by every later
   * call.
   */
  private static final class InstanceHolder {
    private static final ReplacementAramexDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReplacementAramexDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
