/*
 * Builds RenewReservedPlateViewModel instances for Dagger. get() pulls a PlatesRepository from the
 * stored provider and forwards it to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.plates.managePlate.renewReservedPlate;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewReservedPlateViewModel_Factory implements Factory<RenewReservedPlateViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public RenewReservedPlateViewModel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public RenewReservedPlateViewModel get() {
    // The provider is consulted on each call, so any sharing of the repository comes from the
    // provider's scope.
    return newInstance(plateRepositoryProvider.get());
  }

  public static RenewReservedPlateViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new RenewReservedPlateViewModel_Factory(plateRepositoryProvider);
  }

  /**
   * Allows construction from an existing repository without a provider.
   */
  public static RenewReservedPlateViewModel newInstance(PlatesRepository plateRepository) {
    return new RenewReservedPlateViewModel(plateRepository);
  }
}
