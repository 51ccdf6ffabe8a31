/*
 * Adapts the filter KeyModule.provide method into a stateless Dagger Factory of String. Its single
 * shared instance is created lazily, the first time create touches InstanceHolder.
 */
package com.cysaria.transaction_history.parking.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParkingHistoryFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ParkingHistoryFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide returned null, this call would throw rather than let a null string into
    // the set.
    return Preconditions.checkNotNullFromProvides(ParkingHistoryFilterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ParkingHistoryFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingHistoryFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
