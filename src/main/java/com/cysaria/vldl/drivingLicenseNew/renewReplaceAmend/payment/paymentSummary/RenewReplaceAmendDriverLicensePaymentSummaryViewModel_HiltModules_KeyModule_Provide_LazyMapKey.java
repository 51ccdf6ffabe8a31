package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary;

/**
 * Holds the class name used as the lazy class key for the key module entry.
 */
public final class RenewReplaceAmendDriverLicensePaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Refers to the view model type so the class is kept even though the key is held only as a name.
   */
  static RenewReplaceAmendDriverLicensePaymentSummaryViewModel keepFieldType;
  /**
   * Must match the view model's fully qualified name exactly, or the key entry will not line up
   * with its class.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary.RenewReplaceAmendDriverLicensePaymentSummaryViewModel";
}
