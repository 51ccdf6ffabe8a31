package com.cysaria.vldl.replaceVehicleLicense.payment.method;

/**
 * A class to provide the String key for the Dagger @Binds @IntoMap description.
 */
public final class PaymentMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The lazy class name which will be used as the key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.payment.method.PaymentMethodViewModel";

  /**
   * Keeps the key class referenced so shrinking does not remove or rename it.
   */
  static PaymentMethodViewModel keepFieldType;
}
