/*
 * Gives Dagger the PlateReplacementPaymentMethodsViewModel key string as a Factory<String>.
 * create() returns the shared instance from InstanceHolder, and get() defers to the static
 * provide(), which rejects a null from KeyModule.provide() by throwing.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlateReplacementPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlateReplacementPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlateReplacementPaymentMethodsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, when InstanceHolder is first loaded by a create() call.
   */
  private static final class InstanceHolder {
    private static final PlateReplacementPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlateReplacementPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
