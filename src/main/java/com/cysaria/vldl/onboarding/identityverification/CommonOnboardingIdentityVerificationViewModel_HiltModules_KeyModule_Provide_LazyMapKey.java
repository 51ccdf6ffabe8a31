/*
 * Holds the name string used as the lazy class key for the KeyModule entry. It must stay equal to
 * the view model's fully qualified name, or the lookup under this key will not line up.
 * keepFieldType is not assigned.
 */
package com.cysaria.vldl.onboarding.identityverification;

public final class CommonOnboardingIdentityVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.onboarding.identityverification.CommonOnboardingIdentityVerificationViewModel";

  static CommonOnboardingIdentityVerificationViewModel keepFieldType;
}
