/*
 * Builds CommonDrivingLicenseDeliveryMethodsViewModel instances for Dagger from a stored
 * DriverLicenseRepository provider. Each get() wraps that provider in a fresh Lazy, so the
 * repository is resolved only when the view model first asks for it. newInstance lets callers
 * build the view model from a Lazy directly.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL;

import com.cysaria.vldl.repository.DriverLicenseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommonDrivingLicenseDeliveryMethodsViewModel_Factory implements Factory<CommonDrivingLicenseDeliveryMethodsViewModel> {
  private final Provider<DriverLicenseRepository> commonRepositoryProvider;

  public CommonDrivingLicenseDeliveryMethodsViewModel_Factory(
      Provider<DriverLicenseRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public CommonDrivingLicenseDeliveryMethodsViewModel get() {
    // DoubleCheck.lazy calls the provider at most once, on the first Lazy.get(), and caches the
    // result; since a new Lazy is made per call, separate view models keep separate caches.
    return newInstance(DoubleCheck.lazy(commonRepositoryProvider));
  }

  /**
   * Adapts a javax.inject provider into Dagger's own Provider type before building the factory.
   */
  public static CommonDrivingLicenseDeliveryMethodsViewModel_Factory create(
      javax.inject.Provider<DriverLicenseRepository> commonRepositoryProvider) {
    return new CommonDrivingLicenseDeliveryMethodsViewModel_Factory(Providers.asDaggerProvider(commonRepositoryProvider));
  }

  public static CommonDrivingLicenseDeliveryMethodsViewModel_Factory create(
      Provider<DriverLicenseRepository> commonRepositoryProvider) {
    return new CommonDrivingLicenseDeliveryMethodsViewModel_Factory(commonRepositoryProvider);
  }

  public static CommonDrivingLicenseDeliveryMethodsViewModel newInstance(
      Lazy<DriverLicenseRepository> commonRepository) {
    return new CommonDrivingLicenseDeliveryMethodsViewModel(commonRepository);
  }
}
