/*
 * Builds VehicleRegistrationPaymentViewModel for Dagger by taking one instance from each of two
 * repository providers and passing them to the view model's constructor. The constructor only
 * stores the providers, and get() queries them again on every call, so each call returns a new
 * view model. create() builds the factory from providers. newInstance() builds the view model
 * straight from ready values and bypasses the providers.
 */
package com.cysaria.vldl.vehicleregistration.payment;

import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRegistrationPaymentViewModel_Factory implements Factory<VehicleRegistrationPaymentViewModel> {
  /**
   * Despite its name, this provider supplies a VehicleRegistrationRepository, which becomes the
   * view model's first constructor argument.
   */
  private final Provider<VehicleRegistrationRepository> vehicleInspectionRepositoryProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  public VehicleRegistrationPaymentViewModel_Factory(
      Provider<VehicleRegistrationRepository> vehicleInspectionRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider) {
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
  }

  /**
   * Calls both providers in constructor-argument order and then delegates to newInstance, so this
   * path and a direct newInstance call build the view model the same way.
   */
  @Override
  public VehicleRegistrationPaymentViewModel get() {
    return newInstance(vehicleInspectionRepositoryProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get());
  }

  public static VehicleRegistrationPaymentViewModel_Factory create(
      Provider<VehicleRegistrationRepository> vehicleInspectionRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider) {
    return new VehicleRegistrationPaymentViewModel_Factory(vehicleInspectionRepositoryProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider);
  }

  public static VehicleRegistrationPaymentViewModel newInstance(
      VehicleRegistrationRepository vehicleInspectionRepository,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository) {
    return new VehicleRegistrationPaymentViewModel(vehicleInspectionRepository, vehicleRegistrationPossessionNonRegisterRepository);
  }
}
