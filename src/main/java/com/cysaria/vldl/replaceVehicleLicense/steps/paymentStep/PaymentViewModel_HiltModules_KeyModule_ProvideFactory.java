/*
 * Dagger factory for PaymentViewModel's KeyModule entry. get() boxes provide(), which forwards to
 * KeyModule.provide() and always returns true. The factory holds no state, so create() returns a
 * single instance held in InstanceHolder.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep;

import dagger.internal.Factory;

public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, during class initialization on the first create() call.
   */
  private static final class InstanceHolder {
    static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
