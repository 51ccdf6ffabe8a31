/*
 * Builds SellVehicleViewSummaryVM objects for Dagger: get() pulls an RtaDataStore and a
 * VLDLCommonRepository from the stored providers and hands both to newInstance, which invokes the
 * view model's constructor.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellVehicleViewSummaryVM_Factory implements Factory<SellVehicleViewSummaryVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public SellVehicleViewSummaryVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SellVehicleViewSummaryVM get() {
    // Both providers are asked again on each call, so any sharing of the store or repository
    // between view models comes from provider scoping.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static SellVehicleViewSummaryVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new SellVehicleViewSummaryVM_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  public static SellVehicleViewSummaryVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository repository) {
    return new SellVehicleViewSummaryVM(rtaDataStore, repository);
  }
}
