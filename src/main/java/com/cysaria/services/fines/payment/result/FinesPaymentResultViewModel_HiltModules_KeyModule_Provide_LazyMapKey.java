package com.cysaria.services.fines.payment.result;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class FinesPaymentResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field keeps a typed reference so that the key name below keeps matching a real class.
   */
  static FinesPaymentResultViewModel keepFieldType;

  /**
   * The string must match the ViewModel's fully qualified name exactly, including the package.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.payment.result.FinesPaymentResultViewModel";
}
