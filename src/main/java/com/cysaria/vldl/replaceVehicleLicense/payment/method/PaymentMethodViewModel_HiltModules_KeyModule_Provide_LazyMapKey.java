package com.cysaria.vldl.replaceVehicleLicense.payment.method;

/**
 * A class to provide the String key for the Dagger @Provides @IntoMap description.
 */
public final class PaymentMethodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class name which will be used as the key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.payment.method.PaymentMethodViewModel";

  /**
   * Keeps the key class referenced so its name still matches lazyClassKeyName after shrinking.
   */
  static PaymentMethodViewModel keepFieldType;
}
