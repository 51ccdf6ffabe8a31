/*
 * Gives the delivery-methods view model's full class name as a map-key string, with a field that
 * refers to its type.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL;

public final class CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CommonDrivingLicenseDeliveryMethodsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.common.deliveryMethodsForDL" + "." + "CommonDrivingLicenseDeliveryMethodsViewModel";
}
