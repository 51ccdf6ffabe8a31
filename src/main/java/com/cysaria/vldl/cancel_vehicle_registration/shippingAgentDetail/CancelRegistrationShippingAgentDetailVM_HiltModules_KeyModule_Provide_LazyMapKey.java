package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail;

// Keeps the view model's class name for the lazy class key of the provide method.
public final class CancelRegistrationShippingAgentDetailVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field is never read; its type keeps the view model class referenced for the string key.
   */
  static CancelRegistrationShippingAgentDetailVM keepFieldType;

  /**
   * Must equal the view model's fully qualified name; a rename or package move must update it.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail.CancelRegistrationShippingAgentDetailVM";
}
