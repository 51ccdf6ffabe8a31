/*
 * Creates UpdateVehicleInformationMainVM instances, which take no dependencies, through one shared
 * factory.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps;

import dagger.internal.Factory;

public final class UpdateVehicleInformationMainVM_Factory implements Factory<UpdateVehicleInformationMainVM> {
  @Override
  public UpdateVehicleInformationMainVM get() {
    return newInstance();
  }

  public static UpdateVehicleInformationMainVM_Factory create() {
    // The holder loads on the first call, so the factory is built once and lazily. Each get still
    // constructs a new view model.
    return InstanceHolder.INSTANCE;
  }

  public static UpdateVehicleInformationMainVM newInstance() {
    return new UpdateVehicleInformationMainVM();
  }

  private static final class InstanceHolder {
    static final UpdateVehicleInformationMainVM_Factory INSTANCE = new UpdateVehicleInformationMainVM_Factory();
  }
}
