/*
 * Dagger factory for DriverLicensePaymentRepository. Unlike the plain factories, get() does not
 * fetch the DriverLicenseService at once: it wraps the provider in DoubleCheck.lazy, so the
 * repository receives a Lazy that calls the provider on its first get() and then caches that one
 * instance.
 */
package com.cysaria.vldl.repository;

import com.cysaria.vldl.network.DriverLicenseService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverLicensePaymentRepository_Factory implements Factory<DriverLicensePaymentRepository> {
  private final Provider<DriverLicenseService> serviceProvider;

  public DriverLicensePaymentRepository_Factory(
      Provider<DriverLicenseService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DriverLicensePaymentRepository get() {
    // Each get() makes a new Lazy, so two repositories built here keep separate caches of the
    // service.
    return newInstance(DoubleCheck.lazy(serviceProvider));
  }

  public static DriverLicensePaymentRepository_Factory create(
      Provider<DriverLicenseService> serviceProvider) {
    return new DriverLicensePaymentRepository_Factory(serviceProvider);
  }

  public static DriverLicensePaymentRepository newInstance(Lazy<DriverLicenseService> service) {
    return new DriverLicensePaymentRepository(service);
  }
}
