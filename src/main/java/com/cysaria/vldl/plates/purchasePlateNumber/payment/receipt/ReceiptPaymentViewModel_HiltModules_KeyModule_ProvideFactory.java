/*
 * Exposes ReceiptPaymentViewModel's KeyModule.provide() as a Dagger Factory of String. get()
 * defers to the static provide(), which returns the key after checkNotNullFromProvides rules out
 * null.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiptPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one shared instance, which the JVM creates only when InstanceHolder is first
   * accessed.
   */
  public static ReceiptPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReceiptPaymentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReceiptPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiptPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
