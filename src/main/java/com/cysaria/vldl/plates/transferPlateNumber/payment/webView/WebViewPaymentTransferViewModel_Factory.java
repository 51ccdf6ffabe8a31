/*
 * Builds WebViewPaymentTransferViewModel instances for Dagger: each get asks the stored provider
 * for a PlatesRepository and passes it to the static newInstance, which only calls the
 * constructor.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.webView;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewPaymentTransferViewModel_Factory implements Factory<WebViewPaymentTransferViewModel> {
  /**
   * Kept as a provider rather than a resolved repository, so the lookup happens at each get and
   * not when the factory is built.
   */
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public WebViewPaymentTransferViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public WebViewPaymentTransferViewModel get() {
    return newInstance(plateRepositoryProvider.get());
  }

  public static WebViewPaymentTransferViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new WebViewPaymentTransferViewModel_Factory(plateRepositoryProvider);
  }

  public static WebViewPaymentTransferViewModel newInstance(PlatesRepository plateRepository) {
    return new WebViewPaymentTransferViewModel(plateRepository);
  }
}
