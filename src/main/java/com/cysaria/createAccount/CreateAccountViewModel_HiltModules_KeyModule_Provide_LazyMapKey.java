/*
 * Keeps CreateAccountViewModel's qualified name as a lazy map key, alongside a static field of its
 * type.
 */
package com.cysaria.createAccount;

public final class CreateAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.createAccount.CreateAccountViewModel";

  static CreateAccountViewModel keepFieldType;
}
