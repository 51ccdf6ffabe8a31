/*
 * Builds SellerAndBuyerPaymentVM objects for the dependency graph. It keeps a provider of
 * VLDLCommonRepository, and get() resolves that provider and passes the repository to newInstance.
 * create() is the static way to wrap a provider without calling the constructor.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerAndBuyerPaymentVM_Factory implements Factory<SellerAndBuyerPaymentVM> {
  /**
   * Kept as a provider rather than a resolved repository, so every get() asks the provider again;
   * the factory itself caches nothing.
   */
  private final Provider<VLDLCommonRepository> repositoryProvider;

  public SellerAndBuyerPaymentVM_Factory(Provider<VLDLCommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SellerAndBuyerPaymentVM get() {
    // Each call returns a fresh view model.
    return newInstance(repositoryProvider.get());
  }

  public static SellerAndBuyerPaymentVM_Factory create(
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new SellerAndBuyerPaymentVM_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider.
   */
  public static SellerAndBuyerPaymentVM newInstance(VLDLCommonRepository repository) {
    return new SellerAndBuyerPaymentVM(repository);
  }
}
