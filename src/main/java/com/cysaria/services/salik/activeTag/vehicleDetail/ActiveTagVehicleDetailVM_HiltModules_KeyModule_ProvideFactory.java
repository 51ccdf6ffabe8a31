/*
 * Supplies the view model's key string as a Dagger Factory. Both get() and provide() delegate to
 * KeyModule.provide and check its result for null. create() hands out one shared instance.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveTagVehicleDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActiveTagVehicleDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of passing null into the set.
    return Preconditions.checkNotNullFromProvides(ActiveTagVehicleDetailVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only on first access, so INSTANCE is built lazily and exactly
   * once, with the JVM's class initialisation making that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ActiveTagVehicleDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiveTagVehicleDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
