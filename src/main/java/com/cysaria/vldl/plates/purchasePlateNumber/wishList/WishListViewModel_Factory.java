/*
 * Creates WishListViewModel objects for Dagger from a PlatesRepository provider. get() asks the
 * stored provider for a repository on every call and hands it to newInstance, so each call returns
 * a new ViewModel.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.wishList;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WishListViewModel_Factory implements Factory<WishListViewModel> {
  // Kept as a provider rather than a resolved repository, so the lookup happens again on each
  // get() call.
  private final Provider<PlatesRepository> repositoryProvider;

  public WishListViewModel_Factory(Provider<PlatesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WishListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WishListViewModel_Factory create(
      Provider<PlatesRepository> repositoryProvider) {
    return new WishListViewModel_Factory(repositoryProvider);
  }

  // Lets a caller that already holds a repository build the ViewModel without going through a
  // provider.
  public static WishListViewModel newInstance(PlatesRepository repository) {
    return new WishListViewModel(repository);
  }
}
