package com.cysaria.vldl.replaceVehicleLicense.payment.status;

/**
 * A class to provide the String key for the Dagger @Provides @IntoMap description.
 */
public final class PaymentStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class name which will be used as the key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.payment.status.PaymentStatusViewModel";

  /**
   * Keeps the key class referenced so it survives shrinking under the same name.
   */
  static PaymentStatusViewModel keepFieldType;
}
