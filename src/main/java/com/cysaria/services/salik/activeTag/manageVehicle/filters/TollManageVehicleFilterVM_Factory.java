/*
 * Supplies TollManageVehicleFilterVM to Dagger: get() pulls a SalikRepository from the stored
 * provider and hands it to newInstance, which runs the constructor.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TollManageVehicleFilterVM_Factory implements Factory<TollManageVehicleFilterVM> {
  /**
   * Resolved only inside get(), so no repository is looked up when the factory itself is built.
   */
  private final Provider<SalikRepository> tollRepositoryProvider;

  public TollManageVehicleFilterVM_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public TollManageVehicleFilterVM get() {
    // Each call makes a new view model and queries the provider again; this factory caches
    // nothing.
    return newInstance(tollRepositoryProvider.get());
  }

  public static TollManageVehicleFilterVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new TollManageVehicleFilterVM_Factory(tollRepositoryProvider);
  }

  public static TollManageVehicleFilterVM newInstance(SalikRepository tollRepository) {
    return new TollManageVehicleFilterVM(tollRepository);
  }
}
