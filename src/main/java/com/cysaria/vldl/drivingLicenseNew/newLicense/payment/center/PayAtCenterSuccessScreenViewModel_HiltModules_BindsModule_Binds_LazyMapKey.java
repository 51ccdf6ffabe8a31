/*
 * Holds the view model's fully qualified name as a string map key; keepFieldType keeps a typed
 * reference to the class.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center;

public final class PayAtCenterSuccessScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PayAtCenterSuccessScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center.PayAtCenterSuccessScreenViewModel";
}
