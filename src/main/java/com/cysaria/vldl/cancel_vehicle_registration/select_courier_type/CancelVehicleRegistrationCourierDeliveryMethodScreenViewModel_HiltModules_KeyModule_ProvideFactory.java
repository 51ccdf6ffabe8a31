/*
 * Serves the KeyModule's constant true as a Dagger factory, and create() hands out one shared
 * instance because the factory keeps no state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.select_courier_type;

import dagger.internal.Factory;

public final class CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class puts off building that single instance until create() first touches it,
   * through the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
