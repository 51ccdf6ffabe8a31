/*
 * Supplies FilterCategoryViewModel objects to Dagger. Each get() draws a PlatesRepository from the
 * stored Provider and hands it to newInstance, which invokes the constructor. create() builds a
 * factory around a provider, and newInstance serves callers that already have a repository.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterCategoryViewModel_Factory implements Factory<FilterCategoryViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public FilterCategoryViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public FilterCategoryViewModel get() {
    // Because the provider is called every time, the repository's binding scope decides whether
    // instances share it.
    return newInstance(plateRepositoryProvider.get());
  }

  public static FilterCategoryViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new FilterCategoryViewModel_Factory(plateRepositoryProvider);
  }

  public static FilterCategoryViewModel newInstance(PlatesRepository plateRepository) {
    return new FilterCategoryViewModel(plateRepository);
  }
}
