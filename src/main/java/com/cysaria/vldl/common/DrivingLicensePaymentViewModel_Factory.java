/*
 * Builds DrivingLicensePaymentViewModel for Dagger, passing the view model its repository as a
 * Lazy handle instead of a ready instance.
 */
package com.cysaria.vldl.common;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingLicensePaymentViewModel_Factory implements Factory<DrivingLicensePaymentViewModel> {
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  public DrivingLicensePaymentViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrivingLicensePaymentViewModel get() {
    // DoubleCheck.lazy wraps the provider, so the repository is fetched only when the view model
    // first calls get on the Lazy, and that Lazy then keeps the result. Each view model gets its
    // own wrapper.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static DrivingLicensePaymentViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new DrivingLicensePaymentViewModel_Factory(repositoryProvider);
  }

  public static DrivingLicensePaymentViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository) {
    return new DrivingLicensePaymentViewModel(repository);
  }
}
