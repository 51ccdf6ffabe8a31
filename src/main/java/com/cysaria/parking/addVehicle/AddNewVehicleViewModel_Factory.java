/*
 * Builds AddNewVehicleViewModel instances for Dagger from three injected providers: a
 * ParkingRepository, an RtaDataStore and a ParkingLocalRepository. The constructor only stores the
 * providers. Each get() call resolves all three at that moment and passes them to newInstance in
 * constructor order.
 */
package com.cysaria.parking.addVehicle;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingLocalRepository;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNewVehicleViewModel_Factory implements Factory<AddNewVehicleViewModel> {
  /**
   * The providers themselves are held, not their values, so nothing is looked up until get() runs.
   */
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingLocalRepository> parkingLocalRepositoryProvider;

  public AddNewVehicleViewModel_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingLocalRepository> parkingLocalRepositoryProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingLocalRepositoryProvider = parkingLocalRepositoryProvider;
  }

  @Override
  public AddNewVehicleViewModel get() {
    // Java evaluates arguments left to right, so the parking repository provider is asked first,
    // then the data store, then the local repository.
    return newInstance(parkingRepositoryProvider.get(), rtaDataStoreProvider.get(), parkingLocalRepositoryProvider.get());
  }

  public static AddNewVehicleViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingLocalRepository> parkingLocalRepositoryProvider) {
    return new AddNewVehicleViewModel_Factory(parkingRepositoryProvider, rtaDataStoreProvider, parkingLocalRepositoryProvider);
  }

  /**
   * Static path that skips the providers entirely, for callers that already hold the three
   * dependencies.
   */
  public static AddNewVehicleViewModel newInstance(ParkingRepository parkingRepository,
      RtaDataStore rtaDataStore, ParkingLocalRepository parkingLocalRepository) {
    return new AddNewVehicleViewModel(parkingRepository, rtaDataStore, parkingLocalRepository);
  }
}
