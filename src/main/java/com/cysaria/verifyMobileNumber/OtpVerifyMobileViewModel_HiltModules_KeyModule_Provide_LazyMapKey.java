/*
 * String key naming OtpVerifyMobileViewModel for its key-module entry, plus a field typed with
 * that class.
 */
package com.cysaria.verifyMobileNumber;

public final class OtpVerifyMobileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.verifyMobileNumber.OtpVerifyMobileViewModel";

  static OtpVerifyMobileViewModel keepFieldType;
}
