/*
 * Provides KeyModule's boolean through one shared factory. create() returns the instance held by
 * InstanceHolder, and get() boxes provide(), which calls KeyModule.provide(), so the value is true
 * on every call.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary;

import dagger.internal.Factory;

public final class RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building INSTANCE until create() first reads it, and the JVM builds
   * it only once.
   */
  private static final class InstanceHolder {
    static final RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RenewDriverLicenseExpired10YearsPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
