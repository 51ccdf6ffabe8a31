/*
 * Creates a VehicleSelectionViewModel from an RtaDataStore provider and a ParkingRepository
 * provider. The factory stores both providers when it is constructed, and get resolves them and
 * delegates to newInstance. The static create method builds a factory, while newInstance accepts
 * values that are already resolved and skips the providers.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleSelectionViewModel_Factory implements Factory<VehicleSelectionViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * The provider is kept unresolved, so a repository is fetched again each time get runs.
   */
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public VehicleSelectionViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public VehicleSelectionViewModel get() {
    // The arguments are evaluated left to right, store first and then repository, and each call
    // produces a new view model.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get());
  }

  public static VehicleSelectionViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new VehicleSelectionViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider);
  }

  public static VehicleSelectionViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository) {
    return new VehicleSelectionViewModel(rtaDataStore, parkingRepository);
  }
}
