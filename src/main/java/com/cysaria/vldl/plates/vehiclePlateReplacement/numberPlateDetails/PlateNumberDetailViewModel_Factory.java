/*
 * Creates PlateNumberDetailViewModel objects for Dagger. The factory keeps a PlatesRepository
 * provider, get() takes a repository from it each time, and the static newInstance() passes that
 * repository to the constructor. create() builds a new factory around a given provider.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateNumberDetailViewModel_Factory implements Factory<PlateNumberDetailViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public PlateNumberDetailViewModel_Factory(
      Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public PlateNumberDetailViewModel get() {
    // A fresh provider lookup per call means repository sharing follows the provider's scope, not
    // this factory.
    return newInstance(platesRepositoryProvider.get());
  }

  public static PlateNumberDetailViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new PlateNumberDetailViewModel_Factory(platesRepositoryProvider);
  }

  public static PlateNumberDetailViewModel newInstance(PlatesRepository platesRepository) {
    return new PlateNumberDetailViewModel(platesRepository);
  }
}
