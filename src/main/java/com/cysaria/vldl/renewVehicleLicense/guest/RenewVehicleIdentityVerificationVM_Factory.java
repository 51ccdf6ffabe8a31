/*
 * Builds RenewVehicleIdentityVerificationVM from providers of VLDLCommonRepository,
 * VehicleInspectionRepository and PaymentRepository. Unlike the plate-replacement factories, get()
 * resolves every dependency eagerly, with no Lazy wrapper. Each repository is therefore obtained
 * from its provider every time a view model is built. create() wraps the providers in a new
 * factory, and newInstance() takes repositories that are already built and calls the constructor
 * directly.
 */
package com.cysaria.vldl.renewVehicleLicense.guest;

import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVehicleIdentityVerificationVM_Factory implements Factory<RenewVehicleIdentityVerificationVM> {
  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public RenewVehicleIdentityVerificationVM_Factory(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public RenewVehicleIdentityVerificationVM get() {
    // Providers are called in the constructor's argument order. Whether each call returns the same
    // repository object depends on how that provider is bound, not on this factory.
    return newInstance(vldlCommonRepositoryProvider.get(), vehicleInspectionRepositoryProvider.get(), paymentRepositoryProvider.get());
  }

  public static RenewVehicleIdentityVerificationVM_Factory create(
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new RenewVehicleIdentityVerificationVM_Factory(vldlCommonRepositoryProvider, vehicleInspectionRepositoryProvider, paymentRepositoryProvider);
  }

  /**
   * Argument order must stay aligned with the constructor, because all three parameters are
   * distinct repository types passed straight through.
   */
  public static RenewVehicleIdentityVerificationVM newInstance(
      VLDLCommonRepository vldlCommonRepository,
      VehicleInspectionRepository vehicleInspectionRepository, PaymentRepository paymentRepository) {
    return new RenewVehicleIdentityVerificationVM(vldlCommonRepository, vehicleInspectionRepository, paymentRepository);
  }
}
