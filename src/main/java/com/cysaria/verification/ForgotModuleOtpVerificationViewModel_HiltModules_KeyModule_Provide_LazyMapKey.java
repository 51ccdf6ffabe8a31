/*
 * Fully qualified class name that keys the ForgotModuleOtpVerificationViewModel key-module entry,
 * with a field of that type.
 */
package com.cysaria.verification;

public final class ForgotModuleOtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.verification.ForgotModuleOtpVerificationViewModel";

  static ForgotModuleOtpVerificationViewModel keepFieldType;
}
