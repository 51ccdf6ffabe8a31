package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep;

/**
 * Map key that is bound by {@link PaymentViewModel_HiltModules.KeyModule}.
 */
public final class PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Holds a PaymentViewModel-typed reference so the class survives shrinking.
   */
  static PaymentViewModel keepFieldType;

  /**
   * Must equal PaymentViewModel's fully qualified name for the key to resolve.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep.PaymentViewModel";
}
