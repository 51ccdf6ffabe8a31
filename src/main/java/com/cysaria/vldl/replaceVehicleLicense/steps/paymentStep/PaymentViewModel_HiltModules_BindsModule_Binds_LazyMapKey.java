package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep;

/**
 * Map key that is bound by {@link PaymentViewModel_HiltModules.BindsModule}.
 */
public final class PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field keeps PaymentViewModel from being stripped while referenced only by name.
   */
  static PaymentViewModel keepFieldType;

  /**
   * Has to match the fully qualified name of PaymentViewModel exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep.PaymentViewModel";
}
