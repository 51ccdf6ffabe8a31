/*
 * Creates BuyerSignatureConfirmationVM instances for Dagger. The view model's constructor takes no
 * arguments, so this factory holds no providers and get() simply calls newInstance.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerSignatureConfirmation;

import dagger.internal.Factory;

public final class BuyerSignatureConfirmationVM_Factory implements Factory<BuyerSignatureConfirmationVM> {
  @Override
  public BuyerSignatureConfirmationVM get() {
    return newInstance();
  }

  public static BuyerSignatureConfirmationVM_Factory create() {
    // Without state, every caller can share the one instance held by InstanceHolder, built when
    // that class is first initialised.
    return InstanceHolder.INSTANCE;
  }

  public static BuyerSignatureConfirmationVM newInstance() {
    return new BuyerSignatureConfirmationVM();
  }

  private static final class InstanceHolder {
    private static final BuyerSignatureConfirmationVM_Factory INSTANCE = new BuyerSignatureConfirmationVM_Factory();
  }
}
