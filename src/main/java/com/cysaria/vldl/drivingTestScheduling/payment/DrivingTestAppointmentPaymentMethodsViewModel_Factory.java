/*
 * Builds DrivingTestAppointmentPaymentMethodsViewModel instances on demand, giving each one a
 * lazily resolved DriverLicensePaymentRepository instead of a ready object; get() wraps the stored
 * provider and hands the wrapper to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.drivingTestScheduling.payment;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrivingTestAppointmentPaymentMethodsViewModel_Factory implements Factory<DrivingTestAppointmentPaymentMethodsViewModel> {
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  public DrivingTestAppointmentPaymentMethodsViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DrivingTestAppointmentPaymentMethodsViewModel get() {
    // DoubleCheck.lazy asks the provider only on the wrapper's first get() and reuses that value
    // afterwards, so the repository is created when the view model first uses it; each call makes
    // a fresh wrapper, so view models never share a cached repository.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static DrivingTestAppointmentPaymentMethodsViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new DrivingTestAppointmentPaymentMethodsViewModel_Factory(repositoryProvider);
  }

  public static DrivingTestAppointmentPaymentMethodsViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository) {
    return new DrivingTestAppointmentPaymentMethodsViewModel(repository);
  }
}
