/*
 * Exposes the key string from SalePurchaseSuccessAgreementVM_HiltModules.KeyModule to Dagger as a
 * Factory<String>. Both get() and the static provide() return that same string.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SalePurchaseSuccessAgreementVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SalePurchaseSuccessAgreementVM_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so a single instance, created by class initialisation on first
    // use, serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method yields null; the constant returned
    // there is never null.
    return Preconditions.checkNotNullFromProvides(SalePurchaseSuccessAgreementVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SalePurchaseSuccessAgreementVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalePurchaseSuccessAgreementVM_HiltModules_KeyModule_ProvideFactory();
  }
}
