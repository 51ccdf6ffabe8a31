/*
 * Wraps TopUpParkingAccountViewModel_HiltModules.KeyModule.provide as a stateless Factory of
 * String. Both get() and the static provide() return that class name once checkNotNullFromProvides
 * has confirmed it is not null.
 */
package com.cysaria.parking.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopUpParkingAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TopUpParkingAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create() call returns the same object, created once by the holder class below.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TopUpParkingAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TopUpParkingAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopUpParkingAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
