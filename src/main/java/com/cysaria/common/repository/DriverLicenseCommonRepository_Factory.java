/*
 * Builds a DriverLicenseCommonRepository around a VLDLService taken from a Provider.
 */
package com.cysaria.common.repository;

import com.cysaria.common.network.VLDLService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverLicenseCommonRepository_Factory implements Factory<DriverLicenseCommonRepository> {
  private final Provider<VLDLService> serviceProvider;

  public DriverLicenseCommonRepository_Factory(Provider<VLDLService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DriverLicenseCommonRepository get() {
    // The service is requested from the provider on each call, so whether service instances are
    // shared depends on how that provider is scoped; each call still returns a new repository.
    return newInstance(serviceProvider.get());
  }

  public static DriverLicenseCommonRepository_Factory create(
      Provider<VLDLService> serviceProvider) {
    return new DriverLicenseCommonRepository_Factory(serviceProvider);
  }

  public static DriverLicenseCommonRepository newInstance(VLDLService service) {
    return new DriverLicenseCommonRepository(service);
  }
}
