/*
 * Builds ChangeVehicleOwnershipPlateReturnMethodScreenViewModel objects from a single
 * VLDLCommonRepository provider. get() resolves the provider and delegates to newInstance, and
 * create() wraps a provider in a new factory.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod;

import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_Factory implements Factory<ChangeVehicleOwnershipPlateReturnMethodScreenViewModel> {
  /**
   * The name says vehicleLicenseRepository, but the type is VLDLCommonRepository, the same
   * repository type the other screens here get.
   */
  private final Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider;

  public ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_Factory(
      Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public ChangeVehicleOwnershipPlateReturnMethodScreenViewModel get() {
    // The provider is resolved on every call, and a new view model comes back each time.
    return newInstance(vehicleLicenseRepositoryProvider.get());
  }

  public static ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_Factory create(
      Provider<VLDLCommonRepository> vehicleLicenseRepositoryProvider) {
    return new ChangeVehicleOwnershipPlateReturnMethodScreenViewModel_Factory(vehicleLicenseRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already have the repository, for example when building the
   * view model by hand.
   */
  public static ChangeVehicleOwnershipPlateReturnMethodScreenViewModel newInstance(
      VLDLCommonRepository vehicleLicenseRepository) {
    return new ChangeVehicleOwnershipPlateReturnMethodScreenViewModel(vehicleLicenseRepository);
  }
}
