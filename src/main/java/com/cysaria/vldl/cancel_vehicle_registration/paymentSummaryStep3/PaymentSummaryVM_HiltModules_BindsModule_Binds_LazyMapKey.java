/*
 * Ties PaymentSummaryVM to its fully qualified name, a string that lets a Dagger lazy class map
 * key name the class.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3;

@SuppressWarnings("nullness")
public final class PaymentSummaryVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static PaymentSummaryVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3.PaymentSummaryVM";
}
