/*
 * Exposes KeyModule.provide() as a Dagger Factory of String: get() returns the module's key after
 * a null check, and create() returns one shared instance.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A creation functor for instances of {@link String}
 */
public final class PaymentAuctionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentAuctionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentAuctionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialised once, on first use of InstanceHolder, so every create() returns this same
     * object.
     */
    private static final PaymentAuctionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentAuctionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
