/*
 * Creates UpdatedVehicleInfoVM instances for dependency injection. It stores one provider for each
 * of the two repository dependencies, and each get call takes a value from both providers and
 * hands them to newInstance. The two create overloads differ only in the provider type they
 * accept: javax.inject providers are wrapped before being stored.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo;

import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UpdatedVehicleInfoVM_Factory implements Factory<UpdatedVehicleInfoVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider;

  public UpdatedVehicleInfoVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.commonVLDLCommonRepositoryProvider = commonVLDLCommonRepositoryProvider;
  }

  @Override
  public UpdatedVehicleInfoVM get() {
    // Both providers are queried on every call, so whether the repositories are shared or fresh
    // depends on how those providers are scoped, not on this factory.
    return newInstance(vehicleLicenseRepositoryProvider.get(), commonVLDLCommonRepositoryProvider.get());
  }

  public static UpdatedVehicleInfoVM_Factory create(
      javax.inject.Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      javax.inject.Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider so that the single constructor
    // can take Dagger's Provider type.
    return new UpdatedVehicleInfoVM_Factory(Providers.asDaggerProvider(vehicleLicenseRepositoryProvider), Providers.asDaggerProvider(commonVLDLCommonRepositoryProvider));
  }

  public static UpdatedVehicleInfoVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<VLDLCommonRepository> commonVLDLCommonRepositoryProvider) {
    return new UpdatedVehicleInfoVM_Factory(vehicleLicenseRepositoryProvider, commonVLDLCommonRepositoryProvider);
  }

  /**
   * Builds the ViewModel directly from repositories already in hand, without going through any
   * provider.
   */
  public static UpdatedVehicleInfoVM newInstance(VehicleLicenseRepository vehicleLicenseRepository,
      VLDLCommonRepository commonVLDLCommonRepository) {
    return new UpdatedVehicleInfoVM(vehicleLicenseRepository, commonVLDLCommonRepository);
  }
}
