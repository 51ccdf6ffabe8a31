/*
 * Supplies VehicleRegistrationStepsVM instances to Dagger through one shared, stateless factory;
 * every get call builds a new view model, which takes no dependencies.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps;

import dagger.internal.Factory;

public final class VehicleRegistrationStepsVM_Factory implements Factory<VehicleRegistrationStepsVM> {
  @Override
  public VehicleRegistrationStepsVM get() {
    return newInstance();
  }

  public static VehicleRegistrationStepsVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleRegistrationStepsVM newInstance() {
    return new VehicleRegistrationStepsVM();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE only when create first loads this class, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final VehicleRegistrationStepsVM_Factory INSTANCE = new VehicleRegistrationStepsVM_Factory();
  }
}
