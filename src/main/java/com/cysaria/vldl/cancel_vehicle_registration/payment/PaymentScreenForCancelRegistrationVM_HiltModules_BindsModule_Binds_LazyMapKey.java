/*
 * Gives PaymentScreenForCancelRegistrationVM's fully qualified name as a string, letting a Dagger
 * lazy class map key name it without a Class object.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment;

@SuppressWarnings("nullness")
public final class PaymentScreenForCancelRegistrationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static PaymentScreenForCancelRegistrationVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.payment.PaymentScreenForCancelRegistrationVM";
}
