/*
 * Supplies PaymentAuctionViewModel objects to Dagger from a PlatesRepository provider: get()
 * fetches a repository and passes it to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.options;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link PaymentAuctionViewModel}
 */
public final class PaymentAuctionViewModel_Factory implements Factory<PaymentAuctionViewModel> {
  /**
   * Held for the factory's whole life and read again on every get().
   */
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public PaymentAuctionViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public PaymentAuctionViewModel get() {
    // Each call builds a new view model, and the repository is looked up now rather than when the
    // factory was created.
    return newInstance(plateRepositoryProvider.get());
  }

  public static PaymentAuctionViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new PaymentAuctionViewModel_Factory(plateRepositoryProvider);
  }

  public static PaymentAuctionViewModel newInstance(PlatesRepository plateRepository) {
    return new PaymentAuctionViewModel(plateRepository);
  }
}
