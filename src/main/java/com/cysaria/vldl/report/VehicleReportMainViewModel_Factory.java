/*
 * Builds VehicleReportMainViewModel instances for Dagger from one RtaDataStore supplied through a
 * Provider. create makes the factory, and newInstance runs the constructor.
 */
package com.cysaria.vldl.report;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleReportMainViewModel_Factory implements Factory<VehicleReportMainViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public VehicleReportMainViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public VehicleReportMainViewModel get() {
    // The store is fetched from the provider on each call, and every call returns a new view
    // model.
    return newInstance(rtaDataStoreProvider.get());
  }

  public static VehicleReportMainViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new VehicleReportMainViewModel_Factory(rtaDataStoreProvider);
  }

  public static VehicleReportMainViewModel newInstance(RtaDataStore rtaDataStore) {
    return new VehicleReportMainViewModel(rtaDataStore);
  }
}
