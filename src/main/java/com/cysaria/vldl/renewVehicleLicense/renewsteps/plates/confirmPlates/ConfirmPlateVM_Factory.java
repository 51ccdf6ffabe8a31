package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates;

import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ConfirmPlateVM instances for Dagger from two providers, one for VehicleLicenseRepository
 * and one for VLDLCommonRepository. get draws one value from each and passes them through
 * newInstance to the constructor, and create wraps the constructor.
 */
public final class ConfirmPlateVM_Factory implements Factory<ConfirmPlateVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  /**
   * Supplies the second constructor argument. newInstance expects the vehicle license repository
   * first and the common repository second, and that order must match the ConfirmPlateVM
   * constructor.
   */
  private final Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider;

  public ConfirmPlateVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.commonVLDLCommonRepositoryProvider = commonVLDLCommonRepositoryProvider;
  }

  @Override
  public ConfirmPlateVM get() {
    // A fresh ConfirmPlateVM is built on every call. The providers are queried anew each time, so
    // each repository comes from its own binding.
    return newInstance(vehicleLicenseRepositoryProvider.get(), commonVLDLCommonRepositoryProvider.get());
  }

  public static ConfirmPlateVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider) {
    return new ConfirmPlateVM_Factory(vehicleLicenseRepositoryProvider, commonVLDLCommonRepositoryProvider);
  }

  public static ConfirmPlateVM newInstance(VehicleLicenseRepository vehicleLicenseRepository,
      VLDLCommonRepository commonVLDLCommonRepository) {
    return new ConfirmPlateVM(vehicleLicenseRepository, commonVLDLCommonRepository);
  }
}
