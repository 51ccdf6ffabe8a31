/*
 * Adapts DeliveryMethodViewModel_HiltModules.KeyModule.provide to a Dagger Factory of String.
 * create returns a single shared instance. get delegates to the static provide, which passes the
 * key through checkNotNullFromProvides so that a null result fails there.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DeliveryMethodViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built on first use of create, and every later create returns the same object.
   */
  private static final class InstanceHolder {
    private static final DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
