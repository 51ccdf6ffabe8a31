/*
 * Creates SingleCategoryViewModel objects for Dagger from a PlatesRepository provider. get() asks
 * the stored provider for a repository on every call and passes it to newInstance, so each call
 * returns a new ViewModel.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SingleCategoryViewModel_Factory implements Factory<SingleCategoryViewModel> {
  // Kept as a provider rather than a resolved repository, so the lookup happens again on each
  // get() call.
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public SingleCategoryViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public SingleCategoryViewModel get() {
    return newInstance(plateRepositoryProvider.get());
  }

  public static SingleCategoryViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new SingleCategoryViewModel_Factory(plateRepositoryProvider);
  }

  // Lets a caller that already holds a repository build the ViewModel without going through a
  // provider.
  public static SingleCategoryViewModel newInstance(PlatesRepository plateRepository) {
    return new SingleCategoryViewModel(plateRepository);
  }
}
