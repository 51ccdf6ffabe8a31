/*
 * Creates RenewVLSelectCenterVM objects for Dagger from two dependencies, a
 * VehicleLicenseRepository and a VLDLCommonRepository, each reached through its own Provider.
 * get() reads both providers and passes the results to newInstance, which invokes the view model's
 * constructor. create() builds a factory from the two providers, and newInstance can be used
 * directly when both repositories are already at hand.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter;

import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVLSelectCenterVM_Factory implements Factory<RenewVLSelectCenterVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public RenewVLSelectCenterVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public RenewVLSelectCenterVM get() {
    // Providers are read left to right, vehicle license repository first. They are read again on
    // every call, so each get() yields a new view model.
    return newInstance(vehicleLicenseRepositoryProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static RenewVLSelectCenterVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new RenewVLSelectCenterVM_Factory(vehicleLicenseRepositoryProvider, vldlCommonRepositoryProvider);
  }

  /**
   * Argument order matches the view model's constructor; swapping the parameters would not compile
   * because their types differ.
   */
  public static RenewVLSelectCenterVM newInstance(
      VehicleLicenseRepository vehicleLicenseRepository,
      VLDLCommonRepository vldlCommonRepository) {
    return new RenewVLSelectCenterVM(vehicleLicenseRepository, vldlCommonRepository);
  }
}
