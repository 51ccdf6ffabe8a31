/*
 * Creates BasketViewModel objects for Dagger. get() fetches a PlatesRepository from the held
 * Provider each time and forwards it to newInstance, which calls the constructor. create() just
 * stores the provider in a new factory.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.basket;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public BasketViewModel_Factory(Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public BasketViewModel get() {
    // The provider is queried per call, so whether baskets share a repository depends on that
    // binding's scope.
    return newInstance(platesRepositoryProvider.get());
  }

  public static BasketViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new BasketViewModel_Factory(platesRepositoryProvider);
  }

  public static BasketViewModel newInstance(PlatesRepository platesRepository) {
    return new BasketViewModel(platesRepository);
  }
}
