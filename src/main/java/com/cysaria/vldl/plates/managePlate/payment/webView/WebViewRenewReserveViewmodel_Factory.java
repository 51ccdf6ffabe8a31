/*
 * Builds WebViewRenewReserveViewmodel instances for Dagger. get() resolves a PlatesRepository from
 * its provider and passes it to newInstance, which invokes the constructor.
 */
package com.cysaria.vldl.plates.managePlate.payment.webView;

import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewRenewReserveViewmodel_Factory implements Factory<WebViewRenewReserveViewmodel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  public WebViewRenewReserveViewmodel_Factory(
      Provider<PlatesRepository> plateRepositoryProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
  }

  @Override
  public WebViewRenewReserveViewmodel get() {
    // A fresh view model is made on every call, and the repository is requested anew each time.
    return newInstance(plateRepositoryProvider.get());
  }

  public static WebViewRenewReserveViewmodel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider) {
    return new WebViewRenewReserveViewmodel_Factory(plateRepositoryProvider);
  }

  /**
   * Bypasses providers for callers that already have a repository in hand.
   */
  public static WebViewRenewReserveViewmodel newInstance(PlatesRepository plateRepository) {
    return new WebViewRenewReserveViewmodel(plateRepository);
  }
}
