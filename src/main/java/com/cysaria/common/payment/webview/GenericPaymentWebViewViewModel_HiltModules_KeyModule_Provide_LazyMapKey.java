/*
 * Keeps GenericPaymentWebViewViewModel's qualified name for use as a lazy map key, next to a field
 * typed as that class.
 */
package com.cysaria.common.payment.webview;

public final class GenericPaymentWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.payment.webview.GenericPaymentWebViewViewModel";

  static GenericPaymentWebViewViewModel keepFieldType;
}
