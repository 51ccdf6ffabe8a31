/*
 * Class-name string that keys the ParkingHistoryViewModel ViewModel binding, plus a field typed
 * with that class.
 */
package com.cysaria.transaction_history.parking;

public final class ParkingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.transaction_history.parking.ParkingHistoryViewModel";

  static ParkingHistoryViewModel keepFieldType;
}
