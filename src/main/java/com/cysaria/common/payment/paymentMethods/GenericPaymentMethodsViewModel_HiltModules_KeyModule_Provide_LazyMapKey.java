/*
 * Keeps GenericPaymentMethodsViewModel's qualified name for use as a lazy map key, next to a field
 * typed as that class.
 */
package com.cysaria.common.payment.paymentMethods;

public final class GenericPaymentMethodsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel";

  static GenericPaymentMethodsViewModel keepFieldType;
}
