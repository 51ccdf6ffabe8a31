/*
 * Records the view model's fully qualified class name as the lazy key of the binds map entry;
 * keepFieldType keeps that type referenced.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify;

public final class ConsentForModifyPermitViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConsentForModifyPermitViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.parking.seasonalParking.parkingPermits.consentForModify.ConsentForModifyPermitViewModel";
}
