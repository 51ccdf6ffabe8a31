/*
 * Provides the PaymentOptionViewModel key string as a Dagger Factory. get() calls the static
 * provide(), which runs KeyModule.provide through checkNotNullFromProvides so that a null value
 * would throw.
 */
package com.cysaria.parking.searchParking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentOptionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single INSTANCE is created when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final PaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
