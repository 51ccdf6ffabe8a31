/*
 * Creates PossessionPaymentSummaryVM from a repository supplied by a Provider. The constructor
 * stores the provider, and get() asks it for a repository on every call, so every call builds a
 * new view model.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary;

import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PossessionPaymentSummaryVM_Factory implements Factory<PossessionPaymentSummaryVM> {
  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vrPossessionRepositoryProvider;

  public PossessionPaymentSummaryVM_Factory(
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vrPossessionRepositoryProvider) {
    this.vrPossessionRepositoryProvider = vrPossessionRepositoryProvider;
  }

  @Override
  public PossessionPaymentSummaryVM get() {
    // Because the repository is fetched on each call, whether successive view models share one
    // repository depends on how that binding is scoped.
    return newInstance(vrPossessionRepositoryProvider.get());
  }

  public static PossessionPaymentSummaryVM_Factory create(
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vrPossessionRepositoryProvider) {
    return new PossessionPaymentSummaryVM_Factory(vrPossessionRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, skipping the provider.
   */
  public static PossessionPaymentSummaryVM newInstance(
      VehicleRegistrationPossessionNonRegisterRepository vrPossessionRepository) {
    return new PossessionPaymentSummaryVM(vrPossessionRepository);
  }
}
