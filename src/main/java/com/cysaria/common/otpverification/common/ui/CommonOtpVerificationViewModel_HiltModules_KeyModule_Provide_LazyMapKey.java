/*
 * Keeps CommonOtpVerificationViewModel's qualified name for use as a lazy map key, alongside a
 * static field declared with that class's type.
 */
package com.cysaria.common.otpverification.common.ui;

public final class CommonOtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.otpverification.common.ui.CommonOtpVerificationViewModel";

  static CommonOtpVerificationViewModel keepFieldType;
}
