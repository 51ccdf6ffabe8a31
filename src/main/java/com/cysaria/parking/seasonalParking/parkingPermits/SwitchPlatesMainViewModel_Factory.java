/*
 * Dagger factory for SwitchPlatesMainViewModel that holds one provider per constructor argument.
 * get asks both providers on each call and passes their results to newInstance, which calls the
 * constructor. create builds the factory from the two providers.
 */
package com.cysaria.parking.seasonalParking.parkingPermits;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SwitchPlatesMainViewModel per get(), in the constructor's order: data store, parking
 * repository.
 */
public final class SwitchPlatesMainViewModel_Factory implements Factory<SwitchPlatesMainViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public SwitchPlatesMainViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public SwitchPlatesMainViewModel get() {
    // Each call asks both providers again, so repeated calls share a data store or repository only
    // if the providers return the same one.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get());
  }

  public static SwitchPlatesMainViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new SwitchPlatesMainViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider);
  }

  public static SwitchPlatesMainViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository) {
    return new SwitchPlatesMainViewModel(rtaDataStore, parkingRepository);
  }
}
