/*
 * Holds the class-name string used as the BindsModule lazy map key for
 * VehiclesLicenseTransactionHistoryViewModel, plus a static field of that type.
 */
package com.cysaria.transaction_history.otherTabs;

public final class VehiclesLicenseTransactionHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehiclesLicenseTransactionHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.transaction_history.otherTabs.VehiclesLicenseTransactionHistoryViewModel";
}
