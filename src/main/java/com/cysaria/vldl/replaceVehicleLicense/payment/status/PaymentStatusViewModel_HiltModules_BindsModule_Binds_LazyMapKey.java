package com.cysaria.vldl.replaceVehicleLicense.payment.status;

/**
 * A class to provide the String key for the Dagger @Binds @IntoMap description.
 */
public final class PaymentStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The lazy class name which will be used as the key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.payment.status.PaymentStatusViewModel";

  /**
   * Keeps the key class referenced so shrinking leaves its name matching lazyClassKeyName.
   */
  static PaymentStatusViewModel keepFieldType;
}
