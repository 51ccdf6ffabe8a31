/*
 * Dagger factory for TransferringDrivingProfileRepository, which needs both an Android Context and
 * a DriverLicenseService. get() asks each stored provider for a value, context first and then
 * service, and hands both to newInstance, which calls the constructor in that same order.
 */
package com.cysaria.vldl.repository;

import android.content.Context;

import com.cysaria.vldl.network.DriverLicenseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringDrivingProfileRepository_Factory implements Factory<TransferringDrivingProfileRepository> {
  /**
   * Which Context reaches the repository is decided by the binding behind this provider, not by
   * the factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DriverLicenseService> serviceProvider;

  public TransferringDrivingProfileRepository_Factory(Provider<Context> contextProvider,
      Provider<DriverLicenseService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TransferringDrivingProfileRepository get() {
    // Both values are resolved on every get(), so each repository built here receives whatever the
    // providers return at that moment.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static TransferringDrivingProfileRepository_Factory create(
      Provider<Context> contextProvider, Provider<DriverLicenseService> serviceProvider) {
    return new TransferringDrivingProfileRepository_Factory(contextProvider, serviceProvider);
  }

  public static TransferringDrivingProfileRepository newInstance(Context context,
      DriverLicenseService service) {
    return new TransferringDrivingProfileRepository(context, service);
  }
}
