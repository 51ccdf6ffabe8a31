/*
 * Name string used as the key for the BindsModule entry. It must match the class's fully qualified
 * name. keepFieldType is never assigned; it only keeps the type referenced.
 */
package com.cysaria.vldl.onboarding.mobileverification;

public final class MobileVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.onboarding.mobileverification.MobileVerificationViewModel";

  static MobileVerificationViewModel keepFieldType;
}
