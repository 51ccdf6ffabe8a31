/*
 * Produces ServiceCenterViewModel objects for Dagger. A provider of VehicleRegistrationRepository
 * is stored at construction, and each get call fetches a repository from it and passes it to
 * newInstance, which calls the view model constructor. create is the static entry that wraps a
 * provider.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceCenterViewModel_Factory implements Factory<ServiceCenterViewModel> {
  /**
   * The provider is held instead of a repository, so the repository is looked up anew on every get
   * and its lifetime follows the provider's binding.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  public ServiceCenterViewModel_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
  }

  @Override
  public ServiceCenterViewModel get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get());
  }

  public static ServiceCenterViewModel_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    return new ServiceCenterViewModel_Factory(vehicleRegistrationRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already has, with no provider
   * involved.
   */
  public static ServiceCenterViewModel newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository) {
    return new ServiceCenterViewModel(vehicleRegistrationRepository);
  }
}
