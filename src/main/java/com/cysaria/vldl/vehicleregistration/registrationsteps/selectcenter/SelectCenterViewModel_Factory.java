/*
 * Creates SelectCenterViewModel objects for Dagger. The factory keeps a provider of
 * VehicleRegistrationRepository, and each get call pulls a repository from it and hands it to
 * newInstance, which invokes the constructor. create builds the factory around a given provider.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCenterViewModel_Factory implements Factory<SelectCenterViewModel> {
  /**
   * Holding the provider rather than a repository delays resolution to each get call and leaves
   * the scoping to the provider's binding.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  public SelectCenterViewModel_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
  }

  @Override
  public SelectCenterViewModel get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get());
  }

  public static SelectCenterViewModel_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    return new SelectCenterViewModel_Factory(vehicleRegistrationRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without going through a
   * provider.
   */
  public static SelectCenterViewModel newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository) {
    return new SelectCenterViewModel(vehicleRegistrationRepository);
  }
}
