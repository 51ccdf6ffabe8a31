/*
 * Builds a CommonRepository from a CommonApiService obtained through a Provider; each get call
 * makes a new repository, and the service is fetched at that moment rather than when the factory
 * is created.
 */
package com.cysaria.common.repository;

import com.cysaria.common.network.CommonApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Factory<CommonRepository> {
  private final Provider<CommonApiService> apiServiceProvider;

  public CommonRepository_Factory(Provider<CommonApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CommonRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CommonRepository_Factory create(Provider<CommonApiService> apiServiceProvider) {
    return new CommonRepository_Factory(apiServiceProvider);
  }

  public static CommonRepository newInstance(CommonApiService apiService) {
    return new CommonRepository(apiService);
  }
}
