/*
 * Builds a BookingDetailsViewModel under Dagger's Factory contract. The instance holds one
 * provider for the repository and one for the Android Context. Each get() reads both providers and
 * passes the values to the view model constructor through newInstance.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingDetails;

import android.content.Context;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingDetailsViewModel_Factory implements Factory<BookingDetailsViewModel> {
  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  private final Provider<Context> contextProvider;

  public BookingDetailsViewModel_Factory(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BookingDetailsViewModel get() {
    // Both providers are read again on every call, and newInstance always uses new, so each get()
    // returns a separate view model. Whether the repository and Context are shared depends on how
    // those providers are scoped.
    return newInstance(driverLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static BookingDetailsViewModel_Factory create(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new BookingDetailsViewModel_Factory(driverLicenseRepositoryProvider, contextProvider);
  }

  /**
   * Callers that already hold a repository and a Context can build the view model here directly,
   * without any providers.
   */
  public static BookingDetailsViewModel newInstance(DriverLicenseRepository driverLicenseRepository,
      Context context) {
    return new BookingDetailsViewModel(driverLicenseRepository, context);
  }
}
