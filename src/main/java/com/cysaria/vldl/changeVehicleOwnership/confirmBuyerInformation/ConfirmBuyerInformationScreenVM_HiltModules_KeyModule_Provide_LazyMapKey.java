/*
 * Holds the fully qualified class name of ConfirmBuyerInformationScreenVM as a public string key,
 * paired with a static field declaring that same type.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation;

public final class ConfirmBuyerInformationScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ConfirmBuyerInformationScreenVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation.ConfirmBuyerInformationScreenVM";
}
