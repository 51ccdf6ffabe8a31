package com.cysaria.alharees.screens.success;

/**
 * Holds the ViewModel class name as a string for Hilt's lazy map key.
 */
public final class AlHadeesSuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Fully qualified name of the ViewModel, used as the lazy map key.
  public static String lazyClassKeyName = "com.cysaria.alharees.screens.success.AlHadeesSuccessViewModel";

  // Through Java interop, let's keep the type of the ViewModel.
  @SuppressWarnings("unused")
  static AlHadeesSuccessViewModel keepFieldType;
}
