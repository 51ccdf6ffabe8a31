/*
 * Stores CommonOtpVerificationViewModel's fully qualified class name as a string map key, paired
 * with a static field of that exact type.
 */
package com.cysaria.common.otpverification.common.ui;

public final class CommonOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.otpverification.common.ui.CommonOtpVerificationViewModel";

  static CommonOtpVerificationViewModel keepFieldType;
}
