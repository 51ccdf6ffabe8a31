/*
 * Builds PaymentScreenForCancelRegistrationVM objects for Dagger from a single
 * VLDLCommonRepository provider. Each get() call asks the provider for a repository and hands it
 * to newInstance, which calls the view model's constructor. create() wraps the provider in a new
 * factory, and newInstance can be used directly when a repository is already at hand.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentScreenForCancelRegistrationVM_Factory implements Factory<PaymentScreenForCancelRegistrationVM> {
  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public PaymentScreenForCancelRegistrationVM_Factory(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public PaymentScreenForCancelRegistrationVM get() {
    // The provider is queried once per call, so sharing of the repository between view models
    // follows the provider's scope.
    return newInstance(vldlCommonRepositoryProvider.get());
  }

  public static PaymentScreenForCancelRegistrationVM_Factory create(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new PaymentScreenForCancelRegistrationVM_Factory(vldlCommonRepositoryProvider);
  }

  public static PaymentScreenForCancelRegistrationVM newInstance(
      VLDLCommonRepository vldlCommonRepository) {
    return new PaymentScreenForCancelRegistrationVM(vldlCommonRepository);
  }
}
