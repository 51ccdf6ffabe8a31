/*
 * Stateless Dagger factory for the boolean marker that KeyModule contributes. get() boxes the
 * value returned by KeyModule.provide, which is always true.
 */
package com.cysaria.transaction_history.otherTabs;

import dagger.internal.Factory;

public final class DrivingLicenseTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrivingLicenseTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The holder class creates the single shared instance only when create is first called,
    // relying on lazy class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrivingLicenseTransactionHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DrivingLicenseTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrivingLicenseTransactionHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
