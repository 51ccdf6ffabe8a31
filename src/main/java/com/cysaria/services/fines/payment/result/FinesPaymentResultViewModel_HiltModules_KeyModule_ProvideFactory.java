/*
 * Supplies the payment result ViewModel key to Dagger as a String binding; the instance get() and
 * the static provide() share one path through KeyModule.provide().
 */
package com.cysaria.services.fines.payment.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinesPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FinesPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets the same instance, built the first time InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method ends in NullPointerException instead of reaching the set.
    return Preconditions.checkNotNullFromProvides(FinesPaymentResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FinesPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinesPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
