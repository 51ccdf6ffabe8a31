/*
 * Builds StepperReservedViewModel instances for Dagger from a PlatesRepository provider and an
 * RtaDataStore provider. get takes one value from each, in that order, and passes them to
 * newInstance, which calls the view model constructor.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepperReservedViewModel_Factory implements Factory<StepperReservedViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataSourceProvider;

  public StepperReservedViewModel_Factory(Provider<PlatesRepository> platesRepositoryProvider,
      Provider<RtaDataStore> rtaDataSourceProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
    this.rtaDataSourceProvider = rtaDataSourceProvider;
  }

  @Override
  public StepperReservedViewModel get() {
    // A new view model is built on every call, with both dependencies drawn again from their
    // providers.
    return newInstance(platesRepositoryProvider.get(), rtaDataSourceProvider.get());
  }

  public static StepperReservedViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider,
      Provider<RtaDataStore> rtaDataSourceProvider) {
    // create is a static alternative to the constructor with the same parameter order.
    return new StepperReservedViewModel_Factory(platesRepositoryProvider, rtaDataSourceProvider);
  }

  public static StepperReservedViewModel newInstance(PlatesRepository platesRepository,
      RtaDataStore rtaDataSource) {
    // The repository comes first and the data store second, matching the view model constructor.
    return new StepperReservedViewModel(platesRepository, rtaDataSource);
  }
}
