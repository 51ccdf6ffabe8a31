/*
 * Creates DeliveryMethodViewModel objects for Dagger. get pulls a PlatesRepository from the stored
 * provider and hands it to newInstance, which calls the constructor. create builds a factory
 * around a given provider, and newInstance can construct a view model directly from an existing
 * repository.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryMethodViewModel_Factory implements Factory<DeliveryMethodViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public DeliveryMethodViewModel_Factory(Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public DeliveryMethodViewModel get() {
    // The provider is queried on each get, not once in the constructor, so each view model
    // receives whatever instance the provider returns at that moment.
    return newInstance(platesRepositoryProvider.get());
  }

  public static DeliveryMethodViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new DeliveryMethodViewModel_Factory(platesRepositoryProvider);
  }

  public static DeliveryMethodViewModel newInstance(PlatesRepository platesRepository) {
    return new DeliveryMethodViewModel(platesRepository);
  }
}
