/*
 * Key name for the KeyModule entry. It must stay equal to the view model's fully qualified name.
 * keepFieldType is not assigned here.
 */
package com.cysaria.vldl.onboarding.mobileverification;

public final class MobileVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.onboarding.mobileverification.MobileVerificationViewModel";

  static MobileVerificationViewModel keepFieldType;
}
