/*
 * String key naming ExportTypeForCancellationRegistrationVM for a lazy class map entry, alongside
 * a static field of that type that keeps it referenced.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type;

@SuppressWarnings("nullness")
public final class ExportTypeForCancellationRegistrationVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExportTypeForCancellationRegistrationVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.export_type.ExportTypeForCancellationRegistrationVM";
}
