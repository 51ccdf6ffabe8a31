/*
 * Holds the fully qualified class name of ConfirmationBuyerViewModel as a public string key,
 * paired with a static field declaring that same type.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer;

public final class ConfirmationBuyerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ConfirmationBuyerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer.ConfirmationBuyerViewModel";
}
