/*
 * Builds CustomiseDashboardViewModel for Dagger from a provider of RtaDataStore that each factory
 * instance keeps.
 */
package com.cysaria.dashboard.customise;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomiseDashboardViewModel_Factory implements Factory<CustomiseDashboardViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public CustomiseDashboardViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public CustomiseDashboardViewModel get() {
    // The provider is asked for a store on every call, so whether separate view models share one
    // store depends on how that provider is scoped.
    return newInstance(rtaDataStoreProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared one, because each factory holds its
   * own provider.
   */
  public static CustomiseDashboardViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new CustomiseDashboardViewModel_Factory(rtaDataStoreProvider);
  }

  /**
   * Constructs the view model directly from an already resolved store, without going through any
   * provider.
   */
  public static CustomiseDashboardViewModel newInstance(RtaDataStore rtaDataStore) {
    return new CustomiseDashboardViewModel(rtaDataStore);
  }
}
