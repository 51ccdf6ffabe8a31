/*
 * Dagger factory for TransferringDrivingProfileDeliveryMethodViewModel. Both of its dependencies,
 * DriverLicenseRepository and TransferringDrivingProfileRepository, are passed as Lazy handles
 * built with DoubleCheck.lazy, so get() resolves neither repository; each is fetched from its
 * provider the first time the view model uses it and is reused after that. The HiltModules class
 * and the key factory in the same package register this view model under its class name.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod;

import com.cysaria.vldl.repository.DriverLicenseRepository;
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransferringDrivingProfileDeliveryMethodViewModel_Factory implements Factory<TransferringDrivingProfileDeliveryMethodViewModel> {
  private final Provider<DriverLicenseRepository> repositoryProvider;

  private final Provider<TransferringDrivingProfileRepository> transferringRepositoryProvider;

  public TransferringDrivingProfileDeliveryMethodViewModel_Factory(
      Provider<DriverLicenseRepository> repositoryProvider,
      Provider<TransferringDrivingProfileRepository> transferringRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.transferringRepositoryProvider = transferringRepositoryProvider;
  }

  @Override
  public TransferringDrivingProfileDeliveryMethodViewModel get() {
    // Argument order matters: the first Lazy holds the driver license repository and the second
    // the transferring repository, matching the constructor's parameters.
    return newInstance(DoubleCheck.lazy(repositoryProvider), DoubleCheck.lazy(transferringRepositoryProvider));
  }

  public static TransferringDrivingProfileDeliveryMethodViewModel_Factory create(
      Provider<DriverLicenseRepository> repositoryProvider,
      Provider<TransferringDrivingProfileRepository> transferringRepositoryProvider) {
    return new TransferringDrivingProfileDeliveryMethodViewModel_Factory(repositoryProvider, transferringRepositoryProvider);
  }

  public static TransferringDrivingProfileDeliveryMethodViewModel newInstance(
      Lazy<DriverLicenseRepository> repository,
      Lazy<TransferringDrivingProfileRepository> transferringRepository) {
    return new TransferringDrivingProfileDeliveryMethodViewModel(repository, transferringRepository);
  }
}
