/*
 * Builds the courier delivery method screen view model for Dagger. The factory holds a provider of
 * the common repository, and each get() call asks that provider for a repository and passes it to
 * newInstance, which runs the view model's constructor. The two create overloads differ only in
 * the provider type they take; the javax one is first wrapped into a Dagger provider.
 */
package com.cysaria.vldl.cancel_vehicle_registration.select_courier_type;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_Factory implements Factory<CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel> {
  private final Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider;

  public CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_Factory(
      Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel get() {
    // The repository is fetched on every call, so each get() returns a new view model, while
    // whether the repository is shared depends on the provider it came from.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_Factory create(
      javax.inject.Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider) {
    return new CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_Factory(Providers.asDaggerProvider(vehicleLicenseRepositoryProvider));
  }

  public static CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_Factory create(
      Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider) {
    return new CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_Factory(vehicleLicenseRepositoryProvider);
  }

  public static CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel newInstance(
      VLDLCommonRepository vehicleLicenseRepository) {
    return new CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel(vehicleLicenseRepository);
  }
}
