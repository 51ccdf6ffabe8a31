/*
 * Creates PlateNumberToTransferViewModel objects for Dagger. Each call to get takes a
 * PlatesRepository from the provider saved at construction and forwards it to newInstance, which
 * invokes the constructor directly.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateNumberToTransferViewModel_Factory implements Factory<PlateNumberToTransferViewModel> {
  /**
   * Resolved on every get instead of once, so the factory itself holds no repository and the
   * provider's own scope decides the instance.
   */
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public PlateNumberToTransferViewModel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public PlateNumberToTransferViewModel get() {
    return newInstance(plateRepositoryProvider.get());
  }

  public static PlateNumberToTransferViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new PlateNumberToTransferViewModel_Factory(plateRepositoryProvider);
  }

  public static PlateNumberToTransferViewModel newInstance(PlatesRepository plateRepository) {
    return new PlateNumberToTransferViewModel(plateRepository);
  }
}
