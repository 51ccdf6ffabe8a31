/*
 * Returns the PaymentCreditCardViewModel key string through Dagger's Factory interface. get() and
 * the static provide() both go through KeyModule.provide and checkNotNullFromProvides, which
 * throws if the value is null.
 */
package com.cysaria.parking.searchParking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentCreditCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentCreditCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one shared instance from the holder class serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentCreditCardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentCreditCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentCreditCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
