/*
 * String key naming OtpVerifyMobileViewModel for its ViewModel binding, plus a field typed with
 * that class.
 */
package com.cysaria.verifyMobileNumber;

public final class OtpVerifyMobileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.verifyMobileNumber.OtpVerifyMobileViewModel";

  static OtpVerifyMobileViewModel keepFieldType;
}
