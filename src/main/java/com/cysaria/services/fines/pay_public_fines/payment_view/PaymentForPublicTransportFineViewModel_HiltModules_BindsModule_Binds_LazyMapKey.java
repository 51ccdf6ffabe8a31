package com.cysaria.services.fines.pay_public_fines.payment_view;

/**
 * Holds the class name used as the lazy class key of the binds module entry.
 */
public final class PaymentForPublicTransportFineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed as the view model so the class stays referenced while only its name is stored as a
   * string.
   */
  static PaymentForPublicTransportFineViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified name exactly, or the lazy key will not find the
   * class.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.payment_view.PaymentForPublicTransportFineViewModel";
}
