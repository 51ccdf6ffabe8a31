/*
 * Holds the same class name as the binds key, here for the KeyModule boolean entry, so both map
 * entries use one key.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify;

public final class ConsentForModifyPermitViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ConsentForModifyPermitViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.parking.seasonalParking.parkingPermits.consentForModify.ConsentForModifyPermitViewModel";
}
