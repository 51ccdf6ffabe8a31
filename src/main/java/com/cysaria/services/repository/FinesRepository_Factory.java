/*
 * Builds FinesRepository instances, passing its two network services as Dagger Lazy handles
 * instead of resolved objects, so neither service is obtained when the repository is created.
 */
package com.cysaria.services.repository;

import com.cysaria.services.network.FinesService;
import com.cysaria.services.network.SalikService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinesRepository_Factory implements Factory<FinesRepository> {
  private final Provider<FinesService> serviceProvider;

  private final Provider<SalikService> salikServiceProvider;

  public FinesRepository_Factory(Provider<FinesService> serviceProvider,
      Provider<SalikService> salikServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.salikServiceProvider = salikServiceProvider;
  }

  @Override
  public FinesRepository get() {
    // DoubleCheck.lazy wraps each Provider so its service is fetched on the first Lazy.get and
    // then cached for that wrapper; each call here makes new wrappers, so the caching is per
    // repository instance.
    return newInstance(DoubleCheck.lazy(serviceProvider), DoubleCheck.lazy(salikServiceProvider));
  }

  public static FinesRepository_Factory create(Provider<FinesService> serviceProvider,
      Provider<SalikService> salikServiceProvider) {
    return new FinesRepository_Factory(serviceProvider, salikServiceProvider);
  }

  public static FinesRepository newInstance(Lazy<FinesService> service,
      Lazy<SalikService> salikService) {
    return new FinesRepository(service, salikService);
  }
}
