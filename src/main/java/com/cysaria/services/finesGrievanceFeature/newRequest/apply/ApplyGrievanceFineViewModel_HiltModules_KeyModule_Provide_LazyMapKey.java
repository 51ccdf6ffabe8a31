package com.cysaria.services.finesGrievanceFeature.newRequest.apply;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class ApplyGrievanceFineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field keeps a typed reference to the ViewModel for the lazy key lookup.
   */
  static ApplyGrievanceFineViewModel keepFieldType;

  /**
   * The string must match the ViewModel's fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.services.finesGrievanceFeature.newRequest.apply.ApplyGrievanceFineViewModel";
}
