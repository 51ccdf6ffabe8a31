/*
 * Stores GenericPaymentMethodsViewModel's fully qualified name as a string map key, paired with a
 * static field of that type.
 */
package com.cysaria.common.payment.paymentMethods;

public final class GenericPaymentMethodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel";

  static GenericPaymentMethodsViewModel keepFieldType;
}
