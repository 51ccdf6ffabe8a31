/*
 * Builds FinePaymentOptionViewModel for Dagger, injecting only a SalikRepository. get passes the
 * provider's current result to newInstance, which is the one place the constructor is called. A
 * change to the view model's constructor must therefore be mirrored there and in create's provider
 * list.
 */
package com.cysaria.services.fines.paymentOptions;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinePaymentOptionViewModel_Factory implements Factory<FinePaymentOptionViewModel> {
  private final Provider<SalikRepository> salikRepositoryProvider;

  public FinePaymentOptionViewModel_Factory(Provider<SalikRepository> salikRepositoryProvider) {
    this.salikRepositoryProvider = salikRepositoryProvider;
  }

  @Override
  public FinePaymentOptionViewModel get() {
    // The repository is resolved here on each call, not when the factory is built.
    return newInstance(salikRepositoryProvider.get());
  }

  public static FinePaymentOptionViewModel_Factory create(
      Provider<SalikRepository> salikRepositoryProvider) {
    return new FinePaymentOptionViewModel_Factory(salikRepositoryProvider);
  }

  public static FinePaymentOptionViewModel newInstance(SalikRepository salikRepository) {
    return new FinePaymentOptionViewModel(salikRepository);
  }
}
