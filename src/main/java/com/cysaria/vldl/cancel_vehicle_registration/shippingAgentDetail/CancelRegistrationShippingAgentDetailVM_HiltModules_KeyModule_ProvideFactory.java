/*
 * Exposes KeyModule's key string as a Dagger Factory. Both get and the static provide return
 * KeyModule.provide's value after a not-null check.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelRegistrationShippingAgentDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelRegistrationShippingAgentDetailVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws instead of passing on a null. The wrapped method returns a
    // literal, so the check does not fail here.
    return Preconditions.checkNotNullFromProvides(CancelRegistrationShippingAgentDetailVM_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built the first time create reads it, and JVM class initialization
   * runs that step only once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final CancelRegistrationShippingAgentDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelRegistrationShippingAgentDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
