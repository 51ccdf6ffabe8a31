/*
 * Stores GenericPaymentWebViewViewModel's fully qualified name as a string map key, paired with a
 * static field of that type.
 */
package com.cysaria.common.payment.webview;

public final class GenericPaymentWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.payment.webview.GenericPaymentWebViewViewModel";

  static GenericPaymentWebViewViewModel keepFieldType;
}
