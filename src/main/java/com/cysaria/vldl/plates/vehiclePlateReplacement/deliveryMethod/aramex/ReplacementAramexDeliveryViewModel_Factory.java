/*
 * Creates ReplacementAramexDeliveryViewModel objects for Dagger. get fetches a PlatesRepository
 * from the stored provider and passes it to newInstance, which calls the constructor. The static
 * create wraps a provider into a new factory. The static newInstance skips providers entirely for
 * callers that already hold a repository.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplacementAramexDeliveryViewModel_Factory implements Factory<ReplacementAramexDeliveryViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public ReplacementAramexDeliveryViewModel_Factory(
      Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public ReplacementAramexDeliveryViewModel get() {
    // The repository is requested at each get rather than once at construction, so each view model
    // receives whatever the provider returns at that moment.
    return newInstance(platesRepositoryProvider.get());
  }

  public static ReplacementAramexDeliveryViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new ReplacementAramexDeliveryViewModel_Factory(platesRepositoryProvider);
  }

  public static ReplacementAramexDeliveryViewModel newInstance(PlatesRepository platesRepository) {
    return new ReplacementAramexDeliveryViewModel(platesRepository);
  }
}
