/*
 * Fully qualified name of ChooseServiceForCancelRegistrationVM, used as the lazy class key for its
 * key-module entry, with a field of that type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService;

public final class ChooseServiceForCancelRegistrationVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.chooseService.ChooseServiceForCancelRegistrationVM";

  static ChooseServiceForCancelRegistrationVM keepFieldType;
}
