/*
 * Holds the same name string for RejectDocumentVM, matching the @LazyClassKey on
 * KeyModule.provide.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments;

public final class RejectDocumentVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static RejectDocumentVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments.RejectDocumentVM";
}
