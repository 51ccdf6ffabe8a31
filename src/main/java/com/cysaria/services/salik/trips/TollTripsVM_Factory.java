/*
 * Supplies TollTripsVM instances to Dagger. Each get reads a SalikRepository from the stored
 * provider and constructs the view model through newInstance. create only wraps the given
 * provider.
 */
package com.cysaria.services.salik.trips;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TollTripsVM_Factory implements Factory<TollTripsVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public TollTripsVM_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public TollTripsVM get() {
    // No caching: every call fetches the repository and returns a new TollTripsVM.
    return newInstance(tollRepositoryProvider.get());
  }

  public static TollTripsVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new TollTripsVM_Factory(tollRepositoryProvider);
  }

  public static TollTripsVM newInstance(SalikRepository tollRepository) {
    return new TollTripsVM(tollRepository);
  }
}
