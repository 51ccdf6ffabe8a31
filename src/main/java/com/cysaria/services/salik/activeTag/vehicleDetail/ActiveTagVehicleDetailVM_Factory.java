/*
 * Builds ActiveTagVehicleDetailVM objects for Dagger from a Provider of SalikRepository that the
 * factory keeps. Each get() call asks the provider for a repository and hands it to newInstance,
 * which runs the view model's constructor.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTagVehicleDetailVM_Factory implements Factory<ActiveTagVehicleDetailVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public ActiveTagVehicleDetailVM_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public ActiveTagVehicleDetailVM get() {
    // The provider is queried on every call, so whether instances share one repository depends on
    // how that provider is scoped.
    return newInstance(tollRepositoryProvider.get());
  }

  public static ActiveTagVehicleDetailVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new ActiveTagVehicleDetailVM_Factory(tollRepositoryProvider);
  }

  public static ActiveTagVehicleDetailVM newInstance(SalikRepository tollRepository) {
    return new ActiveTagVehicleDetailVM(tollRepository);
  }
}
