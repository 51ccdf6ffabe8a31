/*
 * Builds PlateReplacementSharedViewModel instances for Dagger. The view model takes no constructor
 * arguments, so the factory holds no providers. create returns one shared factory, while get
 * builds a new view model on every call.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement;

import dagger.internal.Factory;

public final class PlateReplacementSharedViewModel_Factory implements Factory<PlateReplacementSharedViewModel> {
  @Override
  public PlateReplacementSharedViewModel get() {
    return newInstance();
  }

  public static PlateReplacementSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlateReplacementSharedViewModel newInstance() {
    return new PlateReplacementSharedViewModel();
  }

  /**
   * INSTANCE is created only when create first reads this holder class.
   */
  private static final class InstanceHolder {
    private static final PlateReplacementSharedViewModel_Factory INSTANCE = new PlateReplacementSharedViewModel_Factory();
  }
}
