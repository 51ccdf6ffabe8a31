/*
 * Supplies KeyModule's true flag to Dagger as a Factory<Boolean>. create() always hands back the
 * single instance kept in InstanceHolder, and get() and provide() both forward to
 * KeyModule.provide().
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult;

import dagger.internal.Factory;

public final class DubaiHealthPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DubaiHealthPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DubaiHealthPaymentResultViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE thread-safely when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final DubaiHealthPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DubaiHealthPaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
