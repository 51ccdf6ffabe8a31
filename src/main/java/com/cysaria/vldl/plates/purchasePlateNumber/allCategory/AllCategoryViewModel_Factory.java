/*
 * Builds AllCategoryViewModel objects for Dagger. get() asks the stored Provider for a
 * PlatesRepository on every call and passes it to newInstance, which runs the constructor.
 * create() only wraps a provider, and newInstance suits callers that already hold a repository.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.allCategory;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllCategoryViewModel_Factory implements Factory<AllCategoryViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public AllCategoryViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public AllCategoryViewModel get() {
    // A new provider lookup on each call means the repository's scope decides whether view models
    // share it.
    return newInstance(plateRepositoryProvider.get());
  }

  public static AllCategoryViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new AllCategoryViewModel_Factory(plateRepositoryProvider);
  }

  public static AllCategoryViewModel newInstance(PlatesRepository plateRepository) {
    return new AllCategoryViewModel(plateRepository);
  }
}
