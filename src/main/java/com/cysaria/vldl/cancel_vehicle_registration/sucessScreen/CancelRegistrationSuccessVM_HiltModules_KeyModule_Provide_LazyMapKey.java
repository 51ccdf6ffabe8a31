/*
 * Holds the fully qualified class name of CancelRegistrationSuccessVM as a public string key,
 * paired with a static field of that type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen;

public final class CancelRegistrationSuccessVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static CancelRegistrationSuccessVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.sucessScreen.CancelRegistrationSuccessVM";
}
