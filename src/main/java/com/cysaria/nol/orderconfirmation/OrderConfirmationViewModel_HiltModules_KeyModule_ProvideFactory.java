/*
 * Exposes the OrderConfirmationViewModel key as a Dagger Factory of String. The create method
 * hands out a single shared instance, and both get and the static provide method delegate to
 * KeyModule.provide.
 */
package com.cysaria.nol.orderconfirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returns null, this check throws a NullPointerException instead of
    // passing the null on.
    return Preconditions.checkNotNullFromProvides(OrderConfirmationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built lazily when InstanceHolder is first touched.
   */
  private static final class InstanceHolder {
    private static final OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
