/*
 * Builds ChangePlateNumberDetailViewModel instances for Dagger from a single plates repository
 * provider. get() resolves the provider and passes the result to newInstance. create() is the
 * static construction path for the component, and newInstance builds the view model from a
 * repository that is already resolved.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePlateNumberDetailViewModel_Factory implements Factory<ChangePlateNumberDetailViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public ChangePlateNumberDetailViewModel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public ChangePlateNumberDetailViewModel get() {
    // Each call yields a new view model, and the repository provider is asked again every time.
    return newInstance(plateRepositoryProvider.get());
  }

  public static ChangePlateNumberDetailViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new ChangePlateNumberDetailViewModel_Factory(plateRepositoryProvider);
  }

  public static ChangePlateNumberDetailViewModel newInstance(PlatesRepository plateRepository) {
    return new ChangePlateNumberDetailViewModel(plateRepository);
  }
}
