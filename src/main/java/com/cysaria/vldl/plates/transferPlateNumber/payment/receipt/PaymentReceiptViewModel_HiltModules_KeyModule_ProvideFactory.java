/*
 * Provides the PaymentReceiptViewModel key string to Dagger as a Factory<String>. get() and the
 * static provide both return KeyModule.provide's value after a not-null check. create hands out
 * one shared instance from a nested holder class.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.receipt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentReceiptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentReceiptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws when KeyModule.provide yields null, so the set never receives a null entry.
    return Preconditions.checkNotNullFromProvides(PaymentReceiptViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentReceiptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentReceiptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
