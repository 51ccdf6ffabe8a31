/*
 * Turns ExportTypeForCancellationRegistrationVM_HiltModules.KeyModule.provide() into a Dagger
 * Factory of String. create() hands out one lazily built shared instance from InstanceHolder, and
 * both get() and the static provide() return the module's class-name string after a null check.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportTypeForCancellationRegistrationVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExportTypeForCancellationRegistrationVM_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails fast if the module returns null, keeping null out of the
    // contributed set.
    return Preconditions.checkNotNullFromProvides(ExportTypeForCancellationRegistrationVM_HiltModules.KeyModule.provide());
  }

  /**
   * Relies on class initialization happening once: INSTANCE is built the first time create()
   * touches this holder.
   */
  private static final class InstanceHolder {
    private static final ExportTypeForCancellationRegistrationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportTypeForCancellationRegistrationVM_HiltModules_KeyModule_ProvideFactory();
  }
}
