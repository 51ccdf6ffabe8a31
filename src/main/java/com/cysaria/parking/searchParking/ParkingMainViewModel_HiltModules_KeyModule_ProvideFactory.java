/*
 * Supplies the ParkingMainViewModel key string as a Dagger Factory. get() defers to the static
 * provide(), which passes KeyModule.provide through checkNotNullFromProvides so that a null result
 * throws.
 */
package com.cysaria.parking.searchParking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParkingMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ParkingMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * There is one instance, created when the holder class is first initialized.
     */
    private static final ParkingMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
