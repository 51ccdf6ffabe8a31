/*
 * Holds PaymentSummaryVM's qualified name as a string map key, with a static field of that type
 * keeping it referenced.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3;

@SuppressWarnings("nullness")
public final class PaymentSummaryVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static PaymentSummaryVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3.PaymentSummaryVM";
}
