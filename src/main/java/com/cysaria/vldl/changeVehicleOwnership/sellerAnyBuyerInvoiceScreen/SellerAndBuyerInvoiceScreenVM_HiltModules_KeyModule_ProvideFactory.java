/*
 * Wraps the key string from SellerAndBuyerInvoiceScreenVM_HiltModules.KeyModule in a
 * Factory<String>. Both get() and provide() return it only after checking that it is not null.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerAndBuyerInvoiceScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerAndBuyerInvoiceScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so a single shared instance is returned, created lazily when InstanceHolder is
    // first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SellerAndBuyerInvoiceScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SellerAndBuyerInvoiceScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerAndBuyerInvoiceScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
