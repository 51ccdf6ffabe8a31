/*
 * Holds the fully qualified class name of SalePurchaseSuccessAgreementVM as a public string key,
 * paired with a static field of that type.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView;

public final class SalePurchaseSuccessAgreementVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static SalePurchaseSuccessAgreementVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView.SalePurchaseSuccessAgreementVM";
}
