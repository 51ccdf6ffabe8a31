/*
 * Builds CustomiseVehicleViewModel instances for Dagger from a single ParkingRepository provider.
 * get() resolves that provider and hands the result to newInstance.
 */
package com.cysaria.parking.addVehicle.manage;

import com.cysaria.parking.repository.ParkingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomiseVehicleViewModel_Factory implements Factory<CustomiseVehicleViewModel> {
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  public CustomiseVehicleViewModel_Factory(
      Provider<ParkingRepository> parkingRepositoryProvider) {
    // Only the provider is kept; the repository is obtained later, on each get() call.
    this.parkingRepositoryProvider = parkingRepositoryProvider;
  }

  @Override
  public CustomiseVehicleViewModel get() {
    return newInstance(parkingRepositoryProvider.get());
  }

  public static CustomiseVehicleViewModel_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider) {
    return new CustomiseVehicleViewModel_Factory(parkingRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository that is already in hand, with no provider
   * involved.
   */
  public static CustomiseVehicleViewModel newInstance(ParkingRepository parkingRepository) {
    return new CustomiseVehicleViewModel(parkingRepository);
  }
}
