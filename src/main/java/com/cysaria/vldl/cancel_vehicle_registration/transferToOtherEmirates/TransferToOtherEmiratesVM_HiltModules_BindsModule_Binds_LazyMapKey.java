/*
 * Holds the fully qualified class name of TransferToOtherEmiratesVM as a public string key, paired
 * with a static field of that type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates;

public final class TransferToOtherEmiratesVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static TransferToOtherEmiratesVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates.TransferToOtherEmiratesVM";
}
