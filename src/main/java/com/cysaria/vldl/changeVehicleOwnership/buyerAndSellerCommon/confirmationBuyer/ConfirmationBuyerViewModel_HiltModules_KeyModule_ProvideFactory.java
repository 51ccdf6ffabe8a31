/*
 * Supplies the KeyModule key string for ConfirmationBuyerViewModel to Dagger as a Factory<String>.
 * get() forwards to the static provide(), which returns that string.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmationBuyerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmationBuyerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no fields, so every caller gets the same instance, created once on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null; that method returns a
    // fixed literal.
    return Preconditions.checkNotNullFromProvides(ConfirmationBuyerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConfirmationBuyerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmationBuyerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
