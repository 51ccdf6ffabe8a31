/*
 * Dagger factory that constructs OnBoardingRepository from an OnBoardingService drawn from its
 * provider. create either wraps a javax.inject provider with Providers.asDaggerProvider or stores
 * a Dagger provider unchanged.
 */
package com.cysaria.vldl.repository;

import com.cysaria.vldl.network.OnBoardingService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingRepository_Factory implements Factory<OnBoardingRepository> {
  private final Provider<OnBoardingService> serviceProvider;

  public OnBoardingRepository_Factory(Provider<OnBoardingService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OnBoardingRepository get() {
    // Asks the provider for the service on every call, so each result is a fresh repository.
    return newInstance(serviceProvider.get());
  }

  public static OnBoardingRepository_Factory create(
      javax.inject.Provider<OnBoardingService> serviceProvider) {
    return new OnBoardingRepository_Factory(Providers.asDaggerProvider(serviceProvider));
  }

  public static OnBoardingRepository_Factory create(Provider<OnBoardingService> serviceProvider) {
    return new OnBoardingRepository_Factory(serviceProvider);
  }

  public static OnBoardingRepository newInstance(OnBoardingService service) {
    return new OnBoardingRepository(service);
  }
}
