package com.cysaria.alharees.screens.generalfeedback;

/**
 * Holds the ViewModel class name as a string for Hilt's lazy map key.
 */
public final class GeneralFeedbackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Fully qualified name of the ViewModel, used as the lazy map key.
  public static String lazyClassKeyName = "com.cysaria.alharees.screens.generalfeedback.GeneralFeedbackViewModel";

  // Through Java interop, let's keep the type of the ViewModel.
  @SuppressWarnings("unused")
  static GeneralFeedbackViewModel keepFieldType;
}
