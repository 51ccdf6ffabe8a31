/*
 * Creates PermitAddVehicleViewModel objects through Dagger's Factory interface. The constructor
 * stores one provider for each dependency. Each get() asks every provider for a value and hands
 * the three results to newInstance, which calls the view model's constructor. The static create
 * builds the factory from providers, while newInstance lets code build the view model directly
 * from dependencies it already has.
 */
package com.cysaria.parking.addVehicle.permit;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermitAddVehicleViewModel_Factory implements Factory<PermitAddVehicleViewModel> {
  /**
   * Providers are kept instead of values, so each dependency is resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<SalikCommonRepository> salikCommonRepositoryProvider;

  public PermitAddVehicleViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.salikCommonRepositoryProvider = salikCommonRepositoryProvider;
  }

  @Override
  public PermitAddVehicleViewModel get() {
    // Reads the three providers in constructor order on every call, so each get() returns a new
    // view model.
    return newInstance(rtaDataStoreProvider.get(), parkingRepositoryProvider.get(), salikCommonRepositoryProvider.get());
  }

  public static PermitAddVehicleViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    return new PermitAddVehicleViewModel_Factory(rtaDataStoreProvider, parkingRepositoryProvider, salikCommonRepositoryProvider);
  }

  public static PermitAddVehicleViewModel newInstance(RtaDataStore rtaDataStore,
      ParkingRepository parkingRepository, SalikCommonRepository salikCommonRepository) {
    return new PermitAddVehicleViewModel(rtaDataStore, parkingRepository, salikCommonRepository);
  }
}
