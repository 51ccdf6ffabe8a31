/*
 * Holds the key-module copy of VerifyDisputeOtpVM's class-name key, plus a field of that type.
 */
package com.cysaria.services.salik.otp;

public final class VerifyDisputeOtpVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static VerifyDisputeOtpVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.salik.otp.VerifyDisputeOtpVM";
}
