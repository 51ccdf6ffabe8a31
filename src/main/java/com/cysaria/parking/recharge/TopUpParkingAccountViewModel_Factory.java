/*
 * Creates TopUpParkingAccountViewModel objects for Dagger. Three providers are captured at
 * construction. get() pulls one value from each, in the order RtaDataStore, ParkingRepository,
 * ParkingRepositoryCommon, and passes them to newInstance, which invokes the constructor. create
 * is the static way to build the factory, and newInstance can be called directly when the
 * dependencies are already at hand.
 */
package com.cysaria.parking.recharge;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopUpParkingAccountViewModel_Factory implements Factory<TopUpParkingAccountViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider;

  public TopUpParkingAccountViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkingRepositoryCommonProvider = parkingRepositoryCommonProvider;
  }

  @Override
  public TopUpParkingAccountViewModel get() {
    // Nothing is cached here: every get() calls each provider again and yields a new view model,
    // and any sharing of dependencies comes from the providers' own scoping.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get(), parkingRepositoryCommonProvider.get());
  }

  public static TopUpParkingAccountViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkingRepositoryCommon> parkingRepositoryCommonProvider) {
    return new TopUpParkingAccountViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider, parkingRepositoryCommonProvider);
  }

  public static TopUpParkingAccountViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository, ParkingRepositoryCommon parkingRepositoryCommon) {
    return new TopUpParkingAccountViewModel(rtaDataStore, parkingRepository, parkingRepositoryCommon);
  }
}
