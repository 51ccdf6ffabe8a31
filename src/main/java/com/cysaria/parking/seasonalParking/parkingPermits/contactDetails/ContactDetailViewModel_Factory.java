/*
 * Builds ContactDetailViewModel objects for Dagger. The factory keeps one Provider per constructor
 * dependency. On each get it asks both providers for a value and hands the pair to the constructor
 * through newInstance.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactDetailViewModel_Factory implements Factory<ContactDetailViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public ContactDetailViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public ContactDetailViewModel get() {
    // The providers are called again on every get, so each call returns a new view model. Whether
    // the store and repository instances are shared depends on how their own providers are scoped.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get());
  }

  public static ContactDetailViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new ContactDetailViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider);
  }

  public static ContactDetailViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository) {
    return new ContactDetailViewModel(rtaDataStore, parkingRepository);
  }
}
