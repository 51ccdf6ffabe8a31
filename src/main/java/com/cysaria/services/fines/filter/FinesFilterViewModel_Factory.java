/*
 * Creates FinesFilterViewModel instances for injection from a FinesRepository provider, passing
 * the view model a Lazy instead of the repository.
 */
package com.cysaria.services.fines.filter;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinesFilterViewModel_Factory implements Factory<FinesFilterViewModel> {
  private final Provider<FinesRepository> repositoryProvider;

  public FinesFilterViewModel_Factory(Provider<FinesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FinesFilterViewModel get() {
    // A fresh DoubleCheck.lazy per view model means the repository is requested once, on first
    // use, and then cached inside that Lazy.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static FinesFilterViewModel_Factory create(Provider<FinesRepository> repositoryProvider) {
    return new FinesFilterViewModel_Factory(repositoryProvider);
  }

  public static FinesFilterViewModel newInstance(Lazy<FinesRepository> finesRepository) {
    return new FinesFilterViewModel(finesRepository);
  }
}
