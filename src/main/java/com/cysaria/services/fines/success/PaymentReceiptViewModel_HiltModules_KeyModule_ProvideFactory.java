/*
 * Supplies the PaymentReceiptViewModel KeyModule string as a Dagger Factory. get and the static
 * provide both pass KeyModule.provide through checkNotNullFromProvides, which throws on a null
 * result. create returns the one stateless instance kept in InstanceHolder.
 */
package com.cysaria.services.fines.success;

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
    return Preconditions.checkNotNullFromProvides(PaymentReceiptViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentReceiptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentReceiptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
