package com.cysaria.services.finesGrievanceFeature.checkStatus.main;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class GrievanceStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field keeps a typed reference that anchors the name below.
   */
  static GrievanceStatusViewModel keepFieldType;

  /**
   * The string must match the ViewModel's fully qualified class name exactly, with the same case.
   */
  public static String lazyClassKeyName = "com.cysaria.services.finesGrievanceFeature.checkStatus.main.GrievanceStatusViewModel";
}
