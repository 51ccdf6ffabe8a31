/*
 * Holds CreateAccountViewModel's qualified class name as a string map key, beside a field of that
 * type.
 */
package com.cysaria.createAccount;

public final class CreateAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.createAccount.CreateAccountViewModel";

  static CreateAccountViewModel keepFieldType;
}
