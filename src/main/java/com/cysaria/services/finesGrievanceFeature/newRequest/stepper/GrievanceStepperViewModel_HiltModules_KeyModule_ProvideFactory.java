/*
 * Serves as the Dagger factory for the stepper KeyModule's true entry. get() boxes provide(),
 * which forwards to KeyModule.provide(). create() always returns the same instance, which a nested
 * holder class creates when it is first accessed.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrievanceStepperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GrievanceStepperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GrievanceStepperViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GrievanceStepperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GrievanceStepperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
