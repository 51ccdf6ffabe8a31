/*
 * Hands the KeyModule key string for BuyerPurchaseAgreementSignatureVM to Dagger as a
 * Factory<String>. get() just forwards to the static provide().
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerPurchaseAgreementSignatureVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyerPurchaseAgreementSignatureVM_HiltModules_KeyModule_ProvideFactory create() {
    // There are no fields, so one shared instance, created on first access through class
    // initialisation, is returned every time.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides raises an error if the provides method returns null; that method
    // always returns a fixed literal.
    return Preconditions.checkNotNullFromProvides(BuyerPurchaseAgreementSignatureVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BuyerPurchaseAgreementSignatureVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerPurchaseAgreementSignatureVM_HiltModules_KeyModule_ProvideFactory();
  }
}
