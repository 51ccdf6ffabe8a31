/*
 * Holds the string that stands in for the class key of the BindsModule entry. The name must match
 * the class's fully qualified name exactly. keepFieldType is never assigned here; it only keeps
 * the class type referenced.
 */
package com.cysaria.vldl.onboarding.identityverification;

public final class CommonOnboardingIdentityVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.onboarding.identityverification.CommonOnboardingIdentityVerificationViewModel";

  static CommonOnboardingIdentityVerificationViewModel keepFieldType;
}
