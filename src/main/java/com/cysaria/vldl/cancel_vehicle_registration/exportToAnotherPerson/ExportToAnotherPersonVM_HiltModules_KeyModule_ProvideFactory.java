/*
 * Exposes ExportToAnotherPersonVM_HiltModules.KeyModule.provide() as a Factory of String. create()
 * always returns the single instance held in InstanceHolder. get() and the static provide() both
 * end in the module method, with a null check.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportToAnotherPersonVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExportToAnotherPersonVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws when the module method returns null, so the set never receives a null key.
    return Preconditions.checkNotNullFromProvides(ExportToAnotherPersonVM_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class is loaded on first access, so INSTANCE is created once, lazily, when
   * create() is first called.
   */
  private static final class InstanceHolder {
    private static final ExportToAnotherPersonVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportToAnotherPersonVM_HiltModules_KeyModule_ProvideFactory();
  }
}
