package com.cysaria.authentication;

/**
 * Holds the ViewModel class name as a string for Hilt's lazy map key.
 */
public final class AuthenticationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified name of the ViewModel, used as the lazy map key.
  public static String lazyClassKeyName = "com.cysaria.authentication.AuthenticationViewModel";

  // Through Java interop, let's keep the type of the ViewModel.
  @SuppressWarnings("unused")
  static AuthenticationViewModel keepFieldType;
}
