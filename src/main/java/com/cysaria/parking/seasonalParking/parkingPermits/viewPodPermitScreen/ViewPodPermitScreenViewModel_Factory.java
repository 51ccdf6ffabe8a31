/*
 * Builds ViewPodPermitScreenViewModel instances for Dagger. The factory holds one provider per
 * constructor argument, and each get() call pulls a value from both providers and passes them to
 * newInstance. The two create overloads accept either javax.inject or Dagger providers, so callers
 * using either API reach the same constructor.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ViewPodPermitScreenViewModel_Factory implements Factory<ViewPodPermitScreenViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public ViewPodPermitScreenViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public ViewPodPermitScreenViewModel get() {
    // Both providers are queried on every call and newInstance uses new, so each get() returns a
    // distinct view model; whether the store and repository are shared depends on their own
    // bindings.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get());
  }

  public static ViewPodPermitScreenViewModel_Factory create(
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider,
      javax.inject.Provider<ParkingRepository> parkingRepositoryProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider before storing it.
    return new ViewPodPermitScreenViewModel_Factory(Providers.asDaggerProvider(rtaDataStoreProvider), Providers.asDaggerProvider(parkingRepositoryProvider));
  }

  public static ViewPodPermitScreenViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new ViewPodPermitScreenViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider);
  }

  /**
   * The only place the view model is constructed, usable without any providers.
   */
  public static ViewPodPermitScreenViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository) {
    return new ViewPodPermitScreenViewModel(rtaDataStore, parkingRepository);
  }
}
