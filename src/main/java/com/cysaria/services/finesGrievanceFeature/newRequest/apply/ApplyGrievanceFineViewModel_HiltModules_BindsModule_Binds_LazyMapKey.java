package com.cysaria.services.finesGrievanceFeature.newRequest.apply;

/** Generated class to help Hilt get keys for dagger.multibindings.IntoMap. */
public final class ApplyGrievanceFineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field holds a typed reference that keeps the key name bound to the ViewModel class.
   */
  static ApplyGrievanceFineViewModel keepFieldType;

  /**
   * This string must equal the ViewModel's fully qualified name, and it has to be updated whenever
   * the class is moved or renamed.
   */
  public static String lazyClassKeyName = "com.cysaria.services.finesGrievanceFeature.newRequest.apply.ApplyGrievanceFineViewModel";
}
