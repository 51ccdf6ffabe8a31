/*
 * Supplies RenewReplaceDriverLicenseRepository objects through Dagger. get() fetches a
 * RenewReplaceDriverLicenseService from the stored provider and passes it to newInstance, which
 * calls the repository constructor.
 */
package com.cysaria.vldl.repository;

import com.cysaria.vldl.network.RenewReplaceDriverLicenseService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenewReplaceDriverLicenseRepository_Factory implements Factory<RenewReplaceDriverLicenseRepository> {
  private final Provider<RenewReplaceDriverLicenseService> serviceProvider;

  public RenewReplaceDriverLicenseRepository_Factory(
      Provider<RenewReplaceDriverLicenseService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RenewReplaceDriverLicenseRepository get() {
    // A new repository is built on each call, and whether the service is shared between them
    // depends on how its provider is scoped.
    return newInstance(serviceProvider.get());
  }

  public static RenewReplaceDriverLicenseRepository_Factory create(
      javax.inject.Provider<RenewReplaceDriverLicenseService> serviceProvider) {
    // Adapts the javax.inject provider to Dagger's Provider type so the single constructor can
    // accept it.
    return new RenewReplaceDriverLicenseRepository_Factory(Providers.asDaggerProvider(serviceProvider));
  }

  public static RenewReplaceDriverLicenseRepository_Factory create(
      Provider<RenewReplaceDriverLicenseService> serviceProvider) {
    return new RenewReplaceDriverLicenseRepository_Factory(serviceProvider);
  }

  public static RenewReplaceDriverLicenseRepository newInstance(
      RenewReplaceDriverLicenseService service) {
    return new RenewReplaceDriverLicenseRepository(service);
  }
}
