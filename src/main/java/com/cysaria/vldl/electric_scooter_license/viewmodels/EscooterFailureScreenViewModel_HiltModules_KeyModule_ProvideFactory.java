/*
 * Adapts KeyModule.provide to Factory<String>. Both get() and the static provide return the
 * failure-screen view model's class-name key, which checkNotNullFromProvides rejects with an
 * exception if it is null.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EscooterFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EscooterFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EscooterFailureScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * A lazily created single instance, shared across calls because the factory holds no fields.
   */
  private static final class InstanceHolder {
    private static final EscooterFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EscooterFailureScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
