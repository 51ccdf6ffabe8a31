/*
 * Wraps KeyModule.provide() in a Dagger Factory<Boolean>, so each get() returns true. The class
 * keeps no state, so create() returns a single instance held by a nested holder class.
 */
package com.cysaria.services.fines.pay_public_fines.payment_summary;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentSummaryForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the boolean from provide() into the Boolean that Factory requires.
    return provide();
  }

  public static PaymentSummaryForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The first call triggers InstanceHolder's class initialization, and the JVM guarantees that
    // it runs once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentSummaryForPublicTransportFinesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PaymentSummaryForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentSummaryForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
