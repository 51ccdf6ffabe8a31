/*
 * Builds BookTheoryTestViewModel for Dagger from two providers: get() takes a
 * DriverLicenseRepository and an Android Context and passes them, in that order, to newInstance,
 * which calls the constructor. create() wraps the two providers in a new factory.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest;

import android.content.Context;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookTheoryTestViewModel_Factory implements Factory<BookTheoryTestViewModel> {
  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  /**
   * Which Context this yields is decided by the binding behind the provider, not here.
   */
  private final Provider<Context> contextProvider;

  public BookTheoryTestViewModel_Factory(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BookTheoryTestViewModel get() {
    // Both providers are queried on every call.
    return newInstance(driverLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static BookTheoryTestViewModel_Factory create(
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new BookTheoryTestViewModel_Factory(driverLicenseRepositoryProvider, contextProvider);
  }

  public static BookTheoryTestViewModel newInstance(
      DriverLicenseRepository driverLicenseRepository, Context context) {
    return new BookTheoryTestViewModel(driverLicenseRepository, context);
  }
}
