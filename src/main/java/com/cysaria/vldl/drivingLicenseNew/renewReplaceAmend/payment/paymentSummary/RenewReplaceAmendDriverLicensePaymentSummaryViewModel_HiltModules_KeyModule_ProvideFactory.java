/*
 * Supplies the boolean map entry for the payment summary key module. get and the static provide
 * both delegate to KeyModule.provide, which returns true, and create always returns one shared
 * factory instance.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary;

import dagger.internal.Factory;

public final class RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder class, and so builds INSTANCE, only when create first reads it,
   * which gives lazy, thread-safe set-up without locks.
   */
  private static final class InstanceHolder {
    static final RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
