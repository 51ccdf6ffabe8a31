/*
 * Creates ChooseNewPlateDesignViewModel objects for Dagger. get asks the held provider for a
 * PlatesRepository and passes it to newInstance, which calls the constructor. create only wraps a
 * provider into a new factory, and newInstance can also be called on its own with a repository the
 * caller already has.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseNewPlateDesignViewModel_Factory implements Factory<ChooseNewPlateDesignViewModel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public ChooseNewPlateDesignViewModel_Factory(
      Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public ChooseNewPlateDesignViewModel get() {
    // Calls the provider on every get, so each view model receives whatever instance that provider
    // hands out at that moment.
    return newInstance(platesRepositoryProvider.get());
  }

  public static ChooseNewPlateDesignViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new ChooseNewPlateDesignViewModel_Factory(platesRepositoryProvider);
  }

  public static ChooseNewPlateDesignViewModel newInstance(PlatesRepository platesRepository) {
    return new ChooseNewPlateDesignViewModel(platesRepository);
  }
}
