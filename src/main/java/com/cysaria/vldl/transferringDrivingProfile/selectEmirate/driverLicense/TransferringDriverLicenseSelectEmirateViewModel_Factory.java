/*
 * Builds TransferringDriverLicenseSelectEmirateViewModel instances for Dagger from a stored
 * repository Provider. Each get wraps that Provider with DoubleCheck.lazy and passes the Lazy to
 * newInstance, so the repository is fetched only when the view model first reads it.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense;

import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringDriverLicenseSelectEmirateViewModel_Factory implements Factory<TransferringDriverLicenseSelectEmirateViewModel> {
  private final Provider<TransferringDrivingProfileRepository> repositoryProvider;

  public TransferringDriverLicenseSelectEmirateViewModel_Factory(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferringDriverLicenseSelectEmirateViewModel get() {
    // Each call makes a new Lazy, which asks the Provider at most once and caches that result for
    // this view model only.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static TransferringDriverLicenseSelectEmirateViewModel_Factory create(
      Provider<TransferringDrivingProfileRepository> repositoryProvider) {
    return new TransferringDriverLicenseSelectEmirateViewModel_Factory(repositoryProvider);
  }

  public static TransferringDriverLicenseSelectEmirateViewModel newInstance(
      Lazy<TransferringDrivingProfileRepository> repository) {
    return new TransferringDriverLicenseSelectEmirateViewModel(repository);
  }
}
