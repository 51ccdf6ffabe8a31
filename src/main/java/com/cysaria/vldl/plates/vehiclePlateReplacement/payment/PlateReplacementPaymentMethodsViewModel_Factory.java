/*
 * Creates PlateReplacementPaymentMethodsViewModel objects for Dagger, giving each a
 * Lazy<PlatesRepository> instead of a repository. create() wraps a provider in a new factory,
 * get() turns that provider into a Lazy, and newInstance() passes the Lazy to the constructor.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.payment;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateReplacementPaymentMethodsViewModel_Factory implements Factory<PlateReplacementPaymentMethodsViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public PlateReplacementPaymentMethodsViewModel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public PlateReplacementPaymentMethodsViewModel get() {
    // DoubleCheck.lazy fetches the repository only on the first Lazy.get() and returns that same
    // object afterwards. Each view model gets its own Lazy, so building one does not yet touch the
    // repository.
    return newInstance(DoubleCheck.lazy(plateRepositoryProvider));
  }

  public static PlateReplacementPaymentMethodsViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new PlateReplacementPaymentMethodsViewModel_Factory(plateRepositoryProvider);
  }

  public static PlateReplacementPaymentMethodsViewModel newInstance(
      Lazy<PlatesRepository> plateRepository) {
    return new PlateReplacementPaymentMethodsViewModel(plateRepository);
  }
}
