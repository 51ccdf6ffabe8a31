/*
 * Supplies KeyModule's true flag as a Factory<Boolean>. create() returns the one shared instance
 * from InstanceHolder, and get() and provide() both forward to KeyModule.provide().
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary;

import dagger.internal.Factory;

public final class DubaiHealthPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DubaiHealthPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DubaiHealthPaymentSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built thread-safely the first time create() loads this class.
   */
  private static final class InstanceHolder {
    static final DubaiHealthPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DubaiHealthPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
