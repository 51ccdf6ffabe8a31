/*
 * Supplies the PaymentSuccessScreenVM key as a Factory<String> by forwarding to
 * KeyModule.provide() and checking the result is not null. Stateless, so one shared instance is
 * enough.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentSuccessScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentSuccessScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provider method returns null; the method returns a constant, so in practice
    // this passes.
    return Preconditions.checkNotNullFromProvides(PaymentSuccessScreenVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is made on the first create() call, and class initialization makes this
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final PaymentSuccessScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentSuccessScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
