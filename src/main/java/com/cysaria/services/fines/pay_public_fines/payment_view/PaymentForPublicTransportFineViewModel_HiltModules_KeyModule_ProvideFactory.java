/*
 * Makes KeyModule's boolean entry available as a Dagger Factory, and each get() forwards to
 * KeyModule.provide(), which returns true. With no state, create() returns the same shared
 * instance on every call.
 */
package com.cysaria.services.fines.pay_public_fines.payment_view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide() into a Boolean to match Factory<Boolean>.
    return provide();
  }

  public static PaymentForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // INSTANCE is built when InstanceHolder is first touched, and class initialization runs
    // exactly once without explicit locks.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentForPublicTransportFineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PaymentForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentForPublicTransportFineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
