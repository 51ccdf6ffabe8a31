/*
 * String key naming ExportToAnotherPersonVM for a lazy class map entry, plus a static field of
 * that type keeping the type referenced.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson;

@SuppressWarnings("nullness")
public final class ExportToAnotherPersonVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExportToAnotherPersonVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonVM";
}
