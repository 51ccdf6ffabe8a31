/*
 * Supplies the class-name string for the KeyModule map key. keepFieldType references the view
 * model type, tying that class to the name.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result;

public final class ModifyPermitCategoryPaymentResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ModifyPermitCategoryPaymentResultViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result.ModifyPermitCategoryPaymentResultViewModel";
}
