/*
 * Hands Dagger the PaymentSummaryViewModel key string as a Factory<String>; get() delegates to the
 * static provide(), and create() returns a single stateless instance.
 */
package com.cysaria.parking.searchParking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This nested holder delays creating INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final PaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
