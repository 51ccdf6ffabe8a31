/*
 * Creates AuctionViewModel objects for Dagger from a PlatesRepository provider. get() asks the
 * stored provider for a repository on every call and passes it to newInstance, so each call
 * returns a new ViewModel.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionList;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuctionViewModel_Factory implements Factory<AuctionViewModel> {
  // Kept as a provider rather than a resolved repository, so the lookup happens again on each
  // get() call.
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public AuctionViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public AuctionViewModel get() {
    return newInstance(plateRepositoryProvider.get());
  }

  public static AuctionViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new AuctionViewModel_Factory(plateRepositoryProvider);
  }

  // Lets a caller that already holds a repository build the ViewModel without going through a
  // provider.
  public static AuctionViewModel newInstance(PlatesRepository plateRepository) {
    return new AuctionViewModel(plateRepository);
  }
}
