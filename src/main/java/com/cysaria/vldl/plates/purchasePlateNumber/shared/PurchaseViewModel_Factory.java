/*
 * Creates PurchaseViewModel objects for Dagger from a PlatesRepository provider. get() asks the
 * stored provider for a repository on every call and passes it to newInstance, so each call
 * returns a new ViewModel.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  // Kept as a provider rather than a resolved repository, so the lookup happens again on each
  // get() call.
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public PurchaseViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public PurchaseViewModel get() {
    return newInstance(plateRepositoryProvider.get());
  }

  public static PurchaseViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new PurchaseViewModel_Factory(plateRepositoryProvider);
  }

  // Lets a caller that already holds a repository build the ViewModel without going through a
  // provider.
  public static PurchaseViewModel newInstance(PlatesRepository plateRepository) {
    return new PurchaseViewModel(plateRepository);
  }
}
