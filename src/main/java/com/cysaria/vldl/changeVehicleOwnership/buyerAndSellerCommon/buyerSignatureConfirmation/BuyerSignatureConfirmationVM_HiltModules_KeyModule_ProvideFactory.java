/*
 * Provides the KeyModule key string for BuyerSignatureConfirmationVM to Dagger as a
 * Factory<String>. The instance get() and the static provide() both return the same string.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyerSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory create() {
    // Because the factory has no fields, a single lazily created instance is reused by every
    // create() call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides would throw on a null result; the provides method returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(BuyerSignatureConfirmationVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BuyerSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerSignatureConfirmationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
