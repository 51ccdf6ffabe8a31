/*
 * Keeps GenericOtpVerificationViewModel's qualified name for use as a lazy map key, next to a
 * field typed as that class.
 */
package com.cysaria.common.otpverification;

public final class GenericOtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.otpverification.GenericOtpVerificationViewModel";

  static GenericOtpVerificationViewModel keepFieldType;
}
