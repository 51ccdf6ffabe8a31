package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview;

public final class ModifyDrivingInstitutePreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Field of the keyed type so the class is kept alongside its lazy key name
  static ModifyDrivingInstitutePreviewViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview.ModifyDrivingInstitutePreviewViewModel";
}
