/*
 * Holds the fully qualified class name of BuyerInformationVM as a string key, paired with a static
 * field of that type.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation;

public final class BuyerInformationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static BuyerInformationVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.buyerInformation.BuyerInformationVM";
}
