/*
 * Supplies AuctionSummaryViewModel objects to Dagger from a PlatesRepository provider: get()
 * fetches a repository and passes it to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.plates.subscribeToAuction.auctionSummary;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link AuctionSummaryViewModel}
 */
public final class AuctionSummaryViewModel_Factory implements Factory<AuctionSummaryViewModel> {
  /**
   * Held for the factory's whole life and read again on every get().
   */
  private final Provider<PlatesRepository> platesRepositoryProvider;

  public AuctionSummaryViewModel_Factory(Provider<PlatesRepository> platesRepositoryProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
  }

  @Override
  public AuctionSummaryViewModel get() {
    // Each call builds a new view model, and the repository is looked up now rather than when the
    // factory was created.
    return newInstance(platesRepositoryProvider.get());
  }

  public static AuctionSummaryViewModel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider) {
    return new AuctionSummaryViewModel_Factory(platesRepositoryProvider);
  }

  public static AuctionSummaryViewModel newInstance(PlatesRepository platesRepository) {
    return new AuctionSummaryViewModel(platesRepository);
  }
}
