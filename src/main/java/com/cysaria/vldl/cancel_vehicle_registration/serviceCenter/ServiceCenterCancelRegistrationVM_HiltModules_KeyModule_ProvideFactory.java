/*
 * Turns KeyModule.provide into a Dagger Factory for the ServiceCenterCancelRegistrationVM key
 * string, null-checking it on every get or provide call.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceCenterCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ServiceCenterCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ServiceCenterCancelRegistrationVM_HiltModules.KeyModule.provide());
  }

  /**
   * Initialization-on-demand holder: the one shared instance is created when create first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ServiceCenterCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceCenterCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
