/*
 * Stores the identity-verification view model's full class name as a string key, plus a field of
 * that type.
 */
package com.cysaria.vldl.common.identityverification;

public final class IdentityVerificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IdentityVerificationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.identityverification" + "." + "IdentityVerificationsViewModel";
}
