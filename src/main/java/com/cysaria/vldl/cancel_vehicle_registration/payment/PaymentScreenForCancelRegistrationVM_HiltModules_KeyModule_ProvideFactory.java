/*
 * Wraps KeyModule.provide's class-name string in a Dagger Factory<String>, reusing one instance
 * that is created on first use.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentScreenForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentScreenForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The holder class loads only when create() first touches it, and by JVM class-initialisation
    // rules every caller gets the same instance without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws only if provide() returns null; it returns a fixed string, so the
    // check always passes.
    return Preconditions.checkNotNullFromProvides(PaymentScreenForCancelRegistrationVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaymentScreenForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentScreenForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
