/*
 * Supplies the qualified class name that keys PaymentViewModel's BindsModule map entry, with a
 * typed field linking it to that class.
 */
package com.cysaria.vldl.paymentscreen;

public final class PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PaymentViewModel keepFieldType;

  public static  String lazyClassKeyName = "com.cysaria.vldl.paymentscreen.PaymentViewModel";
}
