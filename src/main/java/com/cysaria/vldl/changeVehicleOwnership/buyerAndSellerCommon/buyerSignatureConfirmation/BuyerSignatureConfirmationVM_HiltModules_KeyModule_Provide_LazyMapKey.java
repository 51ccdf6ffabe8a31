/*
 * Holds the fully qualified class name of BuyerSignatureConfirmationVM as a public string key,
 * paired with a static field declaring that same type, naming one class.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation;

public final class BuyerSignatureConfirmationVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static BuyerSignatureConfirmationVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation.BuyerSignatureConfirmationVM";
}
