/*
 * Creates RenewVehicleMainVM, which takes no dependencies. The factory therefore has no fields,
 * and create always returns the one shared instance from InstanceHolder, while get simply calls
 * newInstance.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps;

import dagger.internal.Factory;

public final class RenewVehicleMainVM_Factory implements Factory<RenewVehicleMainVM> {
  @Override
  public RenewVehicleMainVM get() {
    return newInstance();
  }

  public static RenewVehicleMainVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RenewVehicleMainVM newInstance() {
    return new RenewVehicleMainVM();
  }

  private static final class InstanceHolder {
    private static final RenewVehicleMainVM_Factory INSTANCE = new RenewVehicleMainVM_Factory();
  }
}
