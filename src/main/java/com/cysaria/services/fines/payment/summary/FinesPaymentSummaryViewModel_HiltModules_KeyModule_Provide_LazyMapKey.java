package com.cysaria.services.fines.payment.summary;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class FinesPaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field keeps a typed reference to the summary ViewModel for the lazy key name.
   */
  static FinesPaymentSummaryViewModel keepFieldType;

  /**
   * This value must equal the summary ViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.payment.summary.FinesPaymentSummaryViewModel";
}
