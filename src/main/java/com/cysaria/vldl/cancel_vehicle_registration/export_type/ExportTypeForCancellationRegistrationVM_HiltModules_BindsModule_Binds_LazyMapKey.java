/*
 * Gives ExportTypeForCancellationRegistrationVM's fully qualified name as a string, letting a
 * Dagger lazy class map key name it without a Class object.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type;

@SuppressWarnings("nullness")
public final class ExportTypeForCancellationRegistrationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExportTypeForCancellationRegistrationVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.export_type.ExportTypeForCancellationRegistrationVM";
}
