/*
 * Makes ManageVehicleAndFilterSharedViewModel instances for Dagger. The view model takes no
 * constructor arguments, so the factory holds no providers. create() returns one lazily built
 * shared factory, while each get() still constructs a fresh view model.
 */
package com.cysaria.services.salik.activeTag.manageVehicle;

import dagger.internal.Factory;

public final class ManageVehicleAndFilterSharedViewModel_Factory implements Factory<ManageVehicleAndFilterSharedViewModel> {
  @Override
  public ManageVehicleAndFilterSharedViewModel get() {
    return newInstance();
  }

  public static ManageVehicleAndFilterSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ManageVehicleAndFilterSharedViewModel newInstance() {
    return new ManageVehicleAndFilterSharedViewModel();
  }

  private static final class InstanceHolder {
    private static final ManageVehicleAndFilterSharedViewModel_Factory INSTANCE = new ManageVehicleAndFilterSharedViewModel_Factory();
  }
}
