/*
 * Holds RetrieveSalikPinEnterDetailsViewModel's fully qualified class name as a string, used as
 * the lazy key of its BindsModule map entry.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails;

public final class RetrieveSalikPinEnterDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static RetrieveSalikPinEnterDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.retrieveSalikPin.enterDetails.RetrieveSalikPinEnterDetailsViewModel" ;
}
