/*
 * Builds ManageVehicleMainViewModel instances for Dagger from four providers: RtaDataStore,
 * VLDLCommonRepository, PaymentRepository and VehicleInspectionRepository. The factory keeps the
 * providers it is given and does not resolve them until get() is called. get() then reads each
 * provider once and passes the four values to newInstance, which calls the view model constructor
 * in that same order.
 */
package com.cysaria.vldl.managevehicle.v2;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleInspectionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageVehicleMainViewModel_Factory implements Factory<ManageVehicleMainViewModel> {
  /**
   * The four provider fields are final and set only by the constructor, and each one is read again
   * on every get().
   */
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public ManageVehicleMainViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public ManageVehicleMainViewModel get() {
    // The order of arguments matters: it must match the newInstance parameters, which in turn
    // match the ManageVehicleMainViewModel constructor.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get(), paymentRepositoryProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, because this factory holds per-binding providers rather
   * than being a shared singleton.
   */
  public static ManageVehicleMainViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new ManageVehicleMainViewModel_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider, paymentRepositoryProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * Static entry point for building the view model from values that are already resolved,
   * bypassing the providers; it performs no checks of its own.
   */
  public static ManageVehicleMainViewModel newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository, PaymentRepository paymentRepository,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new ManageVehicleMainViewModel(rtaDataStore, vldlCommonRepository, paymentRepository, vehicleInspectionRepository);
  }
}
