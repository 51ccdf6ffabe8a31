/*
 * Builds FilterOptionVM objects for Dagger. The repository comes from the stored provider. create
 * wraps a provider in a factory, and get passes the provider's repository to newInstance, which
 * calls the constructor.
 */
package com.cysaria.services.salik.filter;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterOptionVM_Factory implements Factory<FilterOptionVM> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public FilterOptionVM_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public FilterOptionVM get() {
    // The provider is asked again on every call and a new view model is built each time, so
    // callers never share an instance through this factory.
    return newInstance(tollRepositoryProvider.get());
  }

  public static FilterOptionVM_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new FilterOptionVM_Factory(tollRepositoryProvider);
  }

  public static FilterOptionVM newInstance(SalikRepository tollRepository) {
    return new FilterOptionVM(tollRepository);
  }
}
