/*
 * Supplies the options view model's key string to Dagger as a Factory<String>, through one shared
 * instance.
 */
package com.cysaria.vldl.plates.managePlate.payment.options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentOptionRenewReserveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentOptionRenewReserveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only on first use, so the JVM's class initialization creates the
    // single instance lazily and under its own locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if provide ever yields null.
    return Preconditions.checkNotNullFromProvides(PaymentOptionRenewReserveViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentOptionRenewReserveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentOptionRenewReserveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
