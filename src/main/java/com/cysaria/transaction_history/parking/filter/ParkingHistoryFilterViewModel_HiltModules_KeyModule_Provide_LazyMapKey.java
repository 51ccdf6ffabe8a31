/*
 * Key string naming ParkingHistoryFilterViewModel for its lazily keyed key-module entry, plus a
 * field typed with that class.
 */
package com.cysaria.transaction_history.parking.filter;

public final class ParkingHistoryFilterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterViewModel";

  static ParkingHistoryFilterViewModel keepFieldType;
}
