/*
 * Holds the fully qualified name used as the lazy key for the payment-result BindsModule entry. It
 * also holds a static field of the view model type, which keeps that type referenced.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult;

public final class RenewReplaceAmendDriverLicensePaymentResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RenewReplaceAmendDriverLicensePaymentResultViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult.RenewReplaceAmendDriverLicensePaymentResultViewModel";
}
