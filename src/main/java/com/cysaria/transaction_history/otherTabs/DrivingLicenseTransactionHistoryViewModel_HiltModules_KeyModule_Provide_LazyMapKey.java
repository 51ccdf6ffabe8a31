/*
 * Holds the class-name string used as the KeyModule lazy map key for
 * DrivingLicenseTransactionHistoryViewModel, plus a static field of that type.
 */
package com.cysaria.transaction_history.otherTabs;

public final class DrivingLicenseTransactionHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DrivingLicenseTransactionHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.transaction_history.otherTabs.DrivingLicenseTransactionHistoryViewModel";
}
