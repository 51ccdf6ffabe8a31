package com.cysaria.services.finesGrievanceFeature.checkStatus.main;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class GrievanceStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field holds a typed reference that keeps the key name tied to the real class.
   */
  static GrievanceStatusViewModel keepFieldType;

  /**
   * This string must equal the ViewModel's fully qualified name, and the "finesGrievanceFeature"
   * segment is case-sensitive.
   */
  public static String lazyClassKeyName = "com.cysaria.services.finesGrievanceFeature.checkStatus.main.GrievanceStatusViewModel";
}
