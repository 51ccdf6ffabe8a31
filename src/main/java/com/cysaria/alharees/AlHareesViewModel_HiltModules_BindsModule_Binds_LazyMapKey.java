package com.cysaria.alharees;

/**
 * Holds the ViewModel class name as a string for Hilt's lazy map key.
 */
public final class AlHareesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified name of the ViewModel, used as the lazy map key.
  public static String lazyClassKeyName = "com.cysaria.alharees.AlHareesViewModel";

  // Through Java interop, let's keep the type of the ViewModel.
  @SuppressWarnings("unused")
  static AlHareesViewModel keepFieldType;
}
