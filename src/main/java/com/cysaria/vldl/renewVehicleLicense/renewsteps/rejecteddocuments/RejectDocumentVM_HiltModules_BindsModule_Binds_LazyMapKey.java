/*
 * Stores RejectDocumentVM's full name as text, matching the class given to @LazyClassKey on
 * BindsModule.binds.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments;

public final class RejectDocumentVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static RejectDocumentVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments.RejectDocumentVM";
}
