/*
 * Offers KeyModule.provide's class-name string as a Dagger Factory<String>, backed by a single
 * shared instance created on first use.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory create() {
    // Java creates InstanceHolder's instance at the holder's first use, which is this call, so no
    // locking is needed.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method would throw here; the method returns a constant string
    // instead.
    return Preconditions.checkNotNullFromProvides(PaymentSummaryVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentSummaryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
