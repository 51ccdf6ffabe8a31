package com.cysaria.services.fines.payment.result;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class FinesPaymentResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field holds a typed reference that anchors the key name to the ViewModel class.
   */
  static FinesPaymentResultViewModel keepFieldType;

  /**
   * This value must stay equal to the ViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.payment.result.FinesPaymentResultViewModel";
}
