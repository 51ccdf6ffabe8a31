/*
 * Builds DetailsVIViewModel objects for Dagger. The two providers are stored when the factory is
 * built, and each get() call takes an RtaDataStore and a VehicleInspectionRepository from them and
 * passes both to the view model constructor through newInstance.
 */
package com.cysaria.vldl.vehicleinspection.details;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsVIViewModel_Factory implements Factory<DetailsVIViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public DetailsVIViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public DetailsVIViewModel get() {
    // Both providers are asked again on every call, data store first. Whether a new view model
    // reuses the same store or repository therefore depends on how those bindings are scoped.
    return newInstance(rtaDataStoreProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static DetailsVIViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new DetailsVIViewModel_Factory(rtaDataStoreProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it skips the providers.
   */
  public static DetailsVIViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new DetailsVIViewModel(rtaDataStore, vehicleInspectionRepository);
  }
}
