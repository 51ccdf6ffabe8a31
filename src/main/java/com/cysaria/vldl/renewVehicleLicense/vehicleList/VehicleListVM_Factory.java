/*
 * Builds VehicleListVM instances for Dagger from three dependencies: a
 * VehicleInspectionRepository, a VLDLCommonRepository and a PaymentRepository, each held behind a
 * Provider. create wraps the providers in a factory, and get resolves all three and hands them to
 * newInstance. newInstance calls the view model's constructor directly, which also lets callers
 * build one from values they already hold.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList;

import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleListVM_Factory implements Factory<VehicleListVM> {
  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public VehicleListVM_Factory(
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public VehicleListVM get() {
    // Resolves the providers on every call, in the order the constructor expects, so each call
    // returns a new VehicleListVM. If any provider throws, construction stops there.
    return newInstance(vehicleInspectionRepositoryProvider.get(), vldlCommonRepositoryProvider.get(), paymentRepositoryProvider.get());
  }

  public static VehicleListVM_Factory create(
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new VehicleListVM_Factory(vehicleInspectionRepositoryProvider, vldlCommonRepositoryProvider, paymentRepositoryProvider);
  }

  public static VehicleListVM newInstance(VehicleInspectionRepository vehicleInspectionRepository,
      VLDLCommonRepository vldlCommonRepository, PaymentRepository paymentRepository) {
    return new VehicleListVM(vehicleInspectionRepository, vldlCommonRepository, paymentRepository);
  }
}
