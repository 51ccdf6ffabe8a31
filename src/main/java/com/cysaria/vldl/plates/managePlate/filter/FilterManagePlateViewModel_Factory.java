/*
 * Builds FilterManagePlateViewModel instances from a single PlatesRepository provider. create()
 * only stores the provider. Each get() asks it for a repository and passes that to newInstance(),
 * so every call returns a new view model. Whether the repository instance is shared depends on the
 * provider's scope.
 */
package com.cysaria.vldl.plates.managePlate.filter;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterManagePlateViewModel_Factory implements Factory<FilterManagePlateViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public FilterManagePlateViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public FilterManagePlateViewModel get() {
    return newInstance(plateRepositoryProvider.get());
  }

  public static FilterManagePlateViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new FilterManagePlateViewModel_Factory(plateRepositoryProvider);
  }

  // Lets callers that already hold a repository build the view model without going through a
  // provider.
  public static FilterManagePlateViewModel newInstance(PlatesRepository plateRepository) {
    return new FilterManagePlateViewModel(plateRepository);
  }
}
