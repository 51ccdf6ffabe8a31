/*
 * Creates ConfirmationBuyerViewModel instances for Dagger. The constructor needs no dependencies,
 * so get() delegates to newInstance with nothing to resolve.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer;

import dagger.internal.Factory;

public final class ConfirmationBuyerViewModel_Factory implements Factory<ConfirmationBuyerViewModel> {
  @Override
  public ConfirmationBuyerViewModel get() {
    return newInstance();
  }

  public static ConfirmationBuyerViewModel_Factory create() {
    // The factory is stateless, so one instance, created on first use by InstanceHolder's class
    // initialisation, is shared.
    return InstanceHolder.INSTANCE;
  }

  public static ConfirmationBuyerViewModel newInstance() {
    return new ConfirmationBuyerViewModel();
  }

  private static final class InstanceHolder {
    private static final ConfirmationBuyerViewModel_Factory INSTANCE = new ConfirmationBuyerViewModel_Factory();
  }
}
