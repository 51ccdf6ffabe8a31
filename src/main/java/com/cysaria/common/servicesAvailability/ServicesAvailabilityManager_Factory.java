/*
 * Builds ServicesAvailabilityManager with three dependencies, repository, cache and UI handler,
 * each handed over as a Dagger Lazy instead of a ready object. get wraps every stored Provider in
 * DoubleCheck.lazy, so no dependency is created until the manager first calls get on it, and after
 * that the same instance is returned to that manager.
 */
package com.cysaria.common.servicesAvailability;

import com.cysaria.common.repository.CommonRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesAvailabilityManager_Factory implements Factory<ServicesAvailabilityManager> {
  private final Provider<CommonRepository> repositoryProvider;

  private final Provider<ServicesAvailabilityCache> cacheProvider;

  private final Provider<ServiceUnAvailableUiHandler> uiHandlerProvider;

  public ServicesAvailabilityManager_Factory(Provider<CommonRepository> repositoryProvider,
      Provider<ServicesAvailabilityCache> cacheProvider,
      Provider<ServiceUnAvailableUiHandler> uiHandlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.uiHandlerProvider = uiHandlerProvider;
  }

  @Override
  public ServicesAvailabilityManager get() {
    // A new Lazy wrapper is made per call, so two managers built here do not share memoized values
    // through these wrappers; any sharing comes only from the underlying providers.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(cacheProvider), DoubleCheck.lazy(uiHandlerProvider));
  }

  public static ServicesAvailabilityManager_Factory create(
      Provider<CommonRepository> repositoryProvider,
      Provider<ServicesAvailabilityCache> cacheProvider,
      Provider<ServiceUnAvailableUiHandler> uiHandlerProvider) {
    return new ServicesAvailabilityManager_Factory(repositoryProvider, cacheProvider, uiHandlerProvider);
  }

  public static ServicesAvailabilityManager newInstance(Lazy<CommonRepository> repository,
      Lazy<ServicesAvailabilityCache> cache, Lazy<ServiceUnAvailableUiHandler> uiHandler) {
    return new ServicesAvailabilityManager(repository, cache, uiHandler);
  }
}
