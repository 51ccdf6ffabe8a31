/*
 * Exposes the SellerAndBuyerPaymentVM key string as a Factory<String>, sending each request
 * through KeyModule.provide() with a non-null check. The factory has no state, so create() hands
 * out one shared instance.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SellerAndBuyerPaymentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SellerAndBuyerPaymentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provider method returns null; a constant literal
    // comes back here, so the check passes.
    return Preconditions.checkNotNullFromProvides(SellerAndBuyerPaymentVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder loads on the first create() call, so the JVM builds INSTANCE lazily, once, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final SellerAndBuyerPaymentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SellerAndBuyerPaymentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
