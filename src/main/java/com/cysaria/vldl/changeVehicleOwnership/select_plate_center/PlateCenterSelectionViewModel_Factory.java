/*
 * Builds PlateCenterSelectionViewModel objects for Dagger: get() takes one RtaDataStore and one
 * VLDLCommonRepository from the two providers given to the constructor and passes them to
 * newInstance, which calls the view model's constructor.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateCenterSelectionViewModel_Factory implements Factory<PlateCenterSelectionViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public PlateCenterSelectionViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlateCenterSelectionViewModel get() {
    // Both providers are queried again on every call. Whether two view models share the same store
    // or repository therefore depends on how those providers are scoped, not on this factory.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static PlateCenterSelectionViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new PlateCenterSelectionViewModel_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without going
   * through providers.
   */
  public static PlateCenterSelectionViewModel newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository repository) {
    return new PlateCenterSelectionViewModel(rtaDataStore, repository);
  }
}
