/*
 * Supplies WebViewAuctionViewModel objects to Dagger from a PlatesRepository provider: get()
 * fetches a repository and passes it to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.webView;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for instances of {@link WebViewAuctionViewModel}
 */
public final class WebViewAuctionViewModel_Factory implements Factory<WebViewAuctionViewModel> {
  /**
   * Held for the factory's whole life and read again on every get().
   */
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public WebViewAuctionViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public WebViewAuctionViewModel get() {
    // Each call builds a new view model, and the repository is looked up now rather than when the
    // factory was created.
    return newInstance(plateRepositoryProvider.get());
  }

  public static WebViewAuctionViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new WebViewAuctionViewModel_Factory(plateRepositoryProvider);
  }

  public static WebViewAuctionViewModel newInstance(PlatesRepository plateRepository) {
    return new WebViewAuctionViewModel(plateRepository);
  }
}
