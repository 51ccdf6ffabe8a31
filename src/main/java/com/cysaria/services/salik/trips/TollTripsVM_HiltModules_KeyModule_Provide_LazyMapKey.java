/*
 * Holds TollTripsVM's class-name key for the key module, plus a typed field.
 */
package com.cysaria.services.salik.trips;

public final class TollTripsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static TollTripsVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.salik.trips.TollTripsVM";
}
