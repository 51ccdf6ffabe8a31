/*
 * Stores GenericOtpVerificationViewModel's fully qualified name as a string map key, paired with a
 * static field of that type.
 */
package com.cysaria.common.otpverification;

public final class GenericOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.otpverification.GenericOtpVerificationViewModel";

  static GenericOtpVerificationViewModel keepFieldType;
}
