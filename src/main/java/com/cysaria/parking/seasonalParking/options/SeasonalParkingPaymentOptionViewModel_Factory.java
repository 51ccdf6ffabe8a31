/*
 * Dagger factory that creates SeasonalParkingPaymentOptionViewModel from a ParkingRepository
 * provider. create wraps a provider into a factory, and get asks that provider for a repository on
 * each call. get then passes the repository to newInstance, which calls the constructor directly.
 */
package com.cysaria.parking.seasonalParking.options;

import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh SeasonalParkingPaymentOptionViewModel on each get().
 */
public final class SeasonalParkingPaymentOptionViewModel_Factory implements Factory<SeasonalParkingPaymentOptionViewModel> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public SeasonalParkingPaymentOptionViewModel_Factory(Provider<ParkingRepository> parkingRepositoryProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public SeasonalParkingPaymentOptionViewModel get() {
    // The provider is asked again on every get, so whether instances share one repository depends
    // on the provider.
    return newInstance(parkingRepositoryProvider.get());
  }

  public static SeasonalParkingPaymentOptionViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new SeasonalParkingPaymentOptionViewModel_Factory(parkingRepositoryProvider);
  }

  public static SeasonalParkingPaymentOptionViewModel newInstance(ParkingRepository parkingRepository) {
    return new SeasonalParkingPaymentOptionViewModel(parkingRepository);
  }
}
