/*
 * Holds the fully qualified name used as KeyModule's lazy class key; keepFieldType keeps the
 * ModifyInstituteOrBranchReasonsViewModel type referenced.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute;

public final class ModifyInstituteOrBranchReasonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ModifyInstituteOrBranchReasonsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.ModifyInstituteOrBranchReasonsViewModel";
}
