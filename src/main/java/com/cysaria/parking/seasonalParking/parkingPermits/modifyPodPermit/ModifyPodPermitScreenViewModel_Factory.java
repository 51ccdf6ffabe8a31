/*
 * Builds ModifyPodPermitScreenViewModel instances for Dagger from two providers: a
 * ParkingRepository and an RtaDataStore. get() takes one value from each provider per call and
 * hands both to newInstance, which constructs a new view model every time. The create overloads
 * accept either javax.inject or Dagger providers. The javax.inject ones are each wrapped with
 * Providers.asDaggerProvider, and both paths then store the providers unchanged.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ModifyPodPermitScreenViewModel_Factory implements Factory<ModifyPodPermitScreenViewModel> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ModifyPodPermitScreenViewModel_Factory(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ModifyPodPermitScreenViewModel get() {
    // The argument order follows the view model constructor, with the repository first and the
    // data store second; the two types differ, so a swapped order would not compile.
    return newInstance(parkingRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static ModifyPodPermitScreenViewModel_Factory create(
      javax.inject.Provider<ParkingRepository> parkingRepositoryProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ModifyPodPermitScreenViewModel_Factory(Providers.asDaggerProvider(parkingRepositoryProvider), Providers.asDaggerProvider(rtaDataStoreProvider));
  }

  public static ModifyPodPermitScreenViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ModifyPodPermitScreenViewModel_Factory(parkingRepositoryProvider, rtaDataStoreProvider);
  }

  public static ModifyPodPermitScreenViewModel newInstance(ParkingRepository parkingRepository,
      RtaDataStore rtaDataStore) {
    return new ModifyPodPermitScreenViewModel(parkingRepository, rtaDataStore);
  }
}
