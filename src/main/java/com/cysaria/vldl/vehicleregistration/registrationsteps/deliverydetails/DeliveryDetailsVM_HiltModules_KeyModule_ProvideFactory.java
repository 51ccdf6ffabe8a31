/*
 * Provides the DeliveryDetailsVM class-name key to Dagger; one lazily created factory instance is
 * shared, and get, provide and the module method all return the same string.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverydetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryDetailsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryDetailsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DeliveryDetailsVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeliveryDetailsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryDetailsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
