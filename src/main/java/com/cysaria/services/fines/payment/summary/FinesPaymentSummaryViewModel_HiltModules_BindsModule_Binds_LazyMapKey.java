package com.cysaria.services.fines.payment.summary;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class FinesPaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field holds a typed reference that ties the name below to the summary ViewModel.
   */
  static FinesPaymentSummaryViewModel keepFieldType;

  /**
   * If the class is moved or renamed, this string must change with it.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.payment.summary.FinesPaymentSummaryViewModel";
}
