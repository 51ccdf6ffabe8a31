/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() hands out one shared instance,
 * built lazily by the holder class on first access. get() and provide() both go through
 * checkNotNullFromProvides, so a null from the module raises an exception instead of being
 * returned.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseServiceForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseServiceForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseServiceForCancelRegistrationVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChooseServiceForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseServiceForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
