/*
 * Gives ExportToAnotherPersonVM's fully qualified name as a string, so a Dagger lazy class map key
 * can name it without a Class object.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson;

@SuppressWarnings("nullness")
public final class ExportToAnotherPersonVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExportToAnotherPersonVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson.ExportToAnotherPersonVM";
}
