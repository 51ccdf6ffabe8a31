/*
 * Serves KeyModule.provide's class-name string as a Dagger Factory<String>, through one shared
 * instance that is built lazily.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateSelectionForCancellationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateSelectionForCancellationVM_HiltModules_KeyModule_ProvideFactory create() {
    // By Java class-initialisation rules, InstanceHolder and its instance are created on the first
    // create() call, with no explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws for a null @Provides result; KeyModule.provide returns a
    // literal, so the string is returned unchanged.
    return Preconditions.checkNotNullFromProvides(PlateSelectionForCancellationVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlateSelectionForCancellationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateSelectionForCancellationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
