/*
 * Holds RechargeAnotherAccountViewModel's fully qualified class name as a string, used as the lazy
 * key of its BindsModule map entry.
 */
package com.cysaria.services.recharge_another_account;

public final class RechargeAnotherAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static RechargeAnotherAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.recharge_another_account.RechargeAnotherAccountViewModel" ;
}
