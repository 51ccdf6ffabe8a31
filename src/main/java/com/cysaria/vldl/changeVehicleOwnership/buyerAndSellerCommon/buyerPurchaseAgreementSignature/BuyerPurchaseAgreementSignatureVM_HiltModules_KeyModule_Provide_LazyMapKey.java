/*
 * Holds the fully qualified class name of BuyerPurchaseAgreementSignatureVM as a public string
 * key, paired with a static field declaring that same type, so both refer to one class.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature;

public final class BuyerPurchaseAgreementSignatureVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static BuyerPurchaseAgreementSignatureVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature.BuyerPurchaseAgreementSignatureVM";
}
