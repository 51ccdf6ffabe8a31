/*
 * Builds PaymentSummaryVM instances for Dagger by asking a VehicleRegistrationRepository provider
 * for a repository on every request and passing it to the view model's constructor. create wraps a
 * provider in a factory, and get resolves the dependency and delegates to newInstance, which does
 * the construction.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary;

import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSummaryVM_Factory implements Factory<PaymentSummaryVM> {
  /**
   * Kept unresolved so each get call queries the provider again; whether that yields one shared
   * repository or a new one is up to the provider's binding.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  public PaymentSummaryVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
  }

  @Override
  public PaymentSummaryVM get() {
    return newInstance(vehicleRegistrationRepositoryProvider.get());
  }

  public static PaymentSummaryVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider) {
    return new PaymentSummaryVM_Factory(vehicleRegistrationRepositoryProvider);
  }

  public static PaymentSummaryVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository) {
    return new PaymentSummaryVM(vehicleRegistrationRepository);
  }
}
