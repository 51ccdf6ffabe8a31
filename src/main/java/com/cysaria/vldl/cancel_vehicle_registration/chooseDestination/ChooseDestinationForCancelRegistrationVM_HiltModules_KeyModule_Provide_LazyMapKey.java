/*
 * Fully qualified name of ChooseDestinationForCancelRegistrationVM, used as its lazy class key for
 * the key-module entry. The typed field points at the same class.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination;

public final class ChooseDestinationForCancelRegistrationVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ChooseDestinationForCancelRegistrationVM";

  static ChooseDestinationForCancelRegistrationVM keepFieldType;
}
