/*
 * Fully qualified name of ChooseDestinationForCancelRegistrationVM, used as its lazy class key for
 * the ViewModel binding. The typed field points at the same class.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination;

public final class ChooseDestinationForCancelRegistrationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ChooseDestinationForCancelRegistrationVM";

  static ChooseDestinationForCancelRegistrationVM keepFieldType;
}
