/*
 * Dagger factory for DriverLicenseRepository: get() resolves a DriverLicenseService from the
 * provider immediately and passes it to the constructor via newInstance, while newInstance alone
 * lets code build the repository from a service it already holds.
 */
package com.cysaria.vldl.repository;

import com.cysaria.vldl.network.DriverLicenseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverLicenseRepository_Factory implements Factory<DriverLicenseRepository> {
  private final Provider<DriverLicenseService> serviceProvider;

  public DriverLicenseRepository_Factory(Provider<DriverLicenseService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DriverLicenseRepository get() {
    // Eager lookup: the service is resolved when the repository is built, unlike the Lazy handle
    // used for the payment repository.
    return newInstance(serviceProvider.get());
  }

  public static DriverLicenseRepository_Factory create(
      Provider<DriverLicenseService> serviceProvider) {
    return new DriverLicenseRepository_Factory(serviceProvider);
  }

  public static DriverLicenseRepository newInstance(DriverLicenseService service) {
    return new DriverLicenseRepository(service);
  }
}
