/*
 * Turns BasketViewModel's KeyModule.provide() into a Dagger Factory of String, with get()
 * delegating to the static provide(). That method fails via checkNotNullFromProvides if the key
 * comes back null.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.basket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared factory, created lazily when InstanceHolder first loads.
   */
  public static BasketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BasketViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BasketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
