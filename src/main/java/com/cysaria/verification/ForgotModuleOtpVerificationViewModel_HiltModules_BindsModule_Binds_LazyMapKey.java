/*
 * Fully qualified class name that keys the ForgotModuleOtpVerificationViewModel ViewModel binding,
 * with a field of that type.
 */
package com.cysaria.verification;

public final class ForgotModuleOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.verification.ForgotModuleOtpVerificationViewModel";

  static ForgotModuleOtpVerificationViewModel keepFieldType;
}
