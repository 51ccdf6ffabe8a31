/*
 * Exposes the KeyModule class-name string as a Dagger Factory. create() returns one instance,
 * built by the holder class the first time it is touched. get() and provide() both delegate to
 * KeyModule.provide() and throw through checkNotNullFromProvides if that method returns null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseDestinationForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseDestinationForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseDestinationForCancelRegistrationVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChooseDestinationForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseDestinationForCancelRegistrationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
