/*
 * Wraps KeyModule.provide as a Dagger Factory of String; create always returns the same lazily
 * built instance, held in InstanceHolder.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryMethodVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryMethodVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(DeliveryMethodVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeliveryMethodVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryMethodVM_HiltModules_KeyModule_ProvideFactory();
  }
}
