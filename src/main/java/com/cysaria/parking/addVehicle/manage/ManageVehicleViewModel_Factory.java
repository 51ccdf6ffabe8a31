/*
 * Builds ManageVehicleViewModel instances for Dagger from four providers: ParkingRepositoryCommon,
 * ParkingRepository, OtpRepository and RtaDataStore. The constructor only stores the providers.
 * get() resolves all four on each call and passes them to newInstance, which calls the view model
 * constructor with the same positional order. create() is the static entry point that wraps the
 * four providers in a new factory.
 */
package com.cysaria.parking.addVehicle.manage;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.OtpRepository;
import com.cysaria.common.repository.ParkingRepositoryCommon;
import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageVehicleViewModel_Factory implements Factory<ManageVehicleViewModel> {
  /**
   * Two repository providers of different types sit side by side here. The common one comes first
   * in every parameter list in this class, and swapping them would not compile because the types
   * differ.
   */
  private final Provider<ParkingRepositoryCommon> commonParkingRepoProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<OtpRepository> otpRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ManageVehicleViewModel_Factory(
      Provider<ParkingRepositoryCommon> commonParkingRepoProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<OtpRepository> otpRepositoryProvider, Provider<RtaDataStore> rtaDataStoreProvider) {
    this.commonParkingRepoProvider = commonParkingRepoProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.otpRepositoryProvider = otpRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ManageVehicleViewModel get() {
    // With left-to-right argument evaluation, the providers are resolved in this order: common
    // repository, parking repository, OTP repository, then data store.
    return newInstance(commonParkingRepoProvider.get(), parkingRepositoryProvider.get(), otpRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static ManageVehicleViewModel_Factory create(
      Provider<ParkingRepositoryCommon> commonParkingRepoProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<OtpRepository> otpRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ManageVehicleViewModel_Factory(commonParkingRepoProvider, parkingRepositoryProvider, otpRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * Arguments pass straight through by position, so this order has to follow the
   * ManageVehicleViewModel constructor.
   */
  public static ManageVehicleViewModel newInstance(ParkingRepositoryCommon commonParkingRepo,
      ParkingRepository parkingRepository, OtpRepository otpRepository,
      RtaDataStore rtaDataStore) {
    return new ManageVehicleViewModel(commonParkingRepo, parkingRepository, otpRepository, rtaDataStore);
  }
}
