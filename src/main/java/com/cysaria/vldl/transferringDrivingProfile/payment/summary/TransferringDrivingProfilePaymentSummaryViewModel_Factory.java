/*
 * Builds the payment summary ViewModel for Dagger. The factory holds a provider of
 * DriverLicensePaymentRepository, and on each get it wraps that provider with DoubleCheck.lazy.
 * The resulting Lazy goes to the ViewModel constructor through newInstance, so the repository is
 * only obtained when the ViewModel first asks for it.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary;

import com.cysaria.vldl.repository.DriverLicensePaymentRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringDrivingProfilePaymentSummaryViewModel_Factory implements Factory<TransferringDrivingProfilePaymentSummaryViewModel> {
  /**
   * Kept for the factory's whole life and never invoked directly here. It is only read once per
   * get call.
   */
  private final Provider<DriverLicensePaymentRepository> repositoryProvider;

  public TransferringDrivingProfilePaymentSummaryViewModel_Factory(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferringDrivingProfilePaymentSummaryViewModel get() {
    // Each call makes a new ViewModel. DoubleCheck caches the first repository its Lazy returns,
    // so one ViewModel keeps reusing that instance.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TransferringDrivingProfilePaymentSummaryViewModel_Factory create(
      Provider<DriverLicensePaymentRepository> repositoryProvider) {
    return new TransferringDrivingProfilePaymentSummaryViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the ViewModel from whatever Lazy the caller supplies, without touching the stored
   * provider.
   */
  public static TransferringDrivingProfilePaymentSummaryViewModel newInstance(
      Lazy<DriverLicensePaymentRepository> repository) {
    return new TransferringDrivingProfilePaymentSummaryViewModel(repository);
  }
}
