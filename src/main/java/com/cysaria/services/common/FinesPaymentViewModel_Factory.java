/*
 * Builds FinesPaymentViewModel instances for Dagger. It passes in a Lazy over the FinesRepository
 * provider, so the repository is resolved on first use rather than when the view model is
 * constructed.
 */
package com.cysaria.services.common;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinesPaymentViewModel_Factory implements Factory<FinesPaymentViewModel> {
  private final Provider<FinesRepository> repositoryProvider;

  public FinesPaymentViewModel_Factory(Provider<FinesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinesPaymentViewModel get() {
    // Each call creates a new Lazy, so every view model caches its own first repository value
    // through DoubleCheck.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static FinesPaymentViewModel_Factory create(
      Provider<FinesRepository> repositoryProvider) {
    return new FinesPaymentViewModel_Factory(repositoryProvider);
  }

  public static FinesPaymentViewModel newInstance(Lazy<FinesRepository> repository) {
    return new FinesPaymentViewModel(repository);
  }
}
