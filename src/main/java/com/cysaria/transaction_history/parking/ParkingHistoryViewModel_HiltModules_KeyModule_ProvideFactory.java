/*
 * Wraps KeyModule.provide as a Dagger Factory of String. The factory holds no state, so create
 * always returns the one instance held in InstanceHolder, which is built the first time that class
 * is loaded.
 */
package com.cysaria.transaction_history.parking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so a null key fails
    // here instead of entering the set.
    return Preconditions.checkNotNullFromProvides(ParkingHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
