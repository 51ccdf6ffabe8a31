/*
 * Holds the identity-verification view model's full class name as a map-key string, with a field
 * referring to its type.
 */
package com.cysaria.vldl.common.identityverification;

public final class IdentityVerificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static IdentityVerificationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.identityverification" + "." + "IdentityVerificationsViewModel";
}
