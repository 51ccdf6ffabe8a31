/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. create() hands out one shared
 * instance, and get() boxes the delegated result.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.status;

import dagger.internal.Factory;

public final class PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentStatusViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * In this holder idiom, INSTANCE is built when create() first touches this class, and JVM class
   * initialization makes that happen once and thread-safely.
   */
  private static final class InstanceHolder {
    static final PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
