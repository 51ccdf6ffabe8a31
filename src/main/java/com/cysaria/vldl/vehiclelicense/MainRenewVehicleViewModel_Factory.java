/*
 * Builds MainRenewVehicleViewModel objects for Dagger from five providers: the vehicle license,
 * Aramex, payment and common repositories, plus the RtaDataStore. The constructor only stores the
 * providers. Each get() then resolves all five and passes them to newInstance, the one place in
 * this class that calls the view model constructor.
 */
package com.cysaria.vldl.vehiclelicense;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;
import com.cysaria.vldl.repository.AramexRepository;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRenewVehicleViewModel_Factory implements Factory<MainRenewVehicleViewModel> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<AramexRepository> aramexRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  /**
   * The parameter order here, in create() and in newInstance() follows the view model constructor.
   * Each of the five types is different, so a swapped pair would fail to compile rather than pass
   * the wrong object.
   */
  public MainRenewVehicleViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<AramexRepository> aramexRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.aramexRepositoryProvider = aramexRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public MainRenewVehicleViewModel get() {
    // Each call asks every provider again, in field order. With unscoped bindings, every view
    // model built here gets its own repository and store objects.
    return newInstance(vehicleLicenseRepositoryProvider.get(), aramexRepositoryProvider.get(), paymentRepositoryProvider.get(), vldlCommonRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  /**
   * Static entry point for wiring the graph. It only keeps the providers and resolves nothing
   * until get() runs.
   */
  public static MainRenewVehicleViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<AramexRepository> aramexRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new MainRenewVehicleViewModel_Factory(vehicleLicenseRepositoryProvider, aramexRepositoryProvider, paymentRepositoryProvider, vldlCommonRepositoryProvider, rtaDataStoreProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, with no provider
   * lookups.
   */
  public static MainRenewVehicleViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository, AramexRepository aramexRepository,
      PaymentRepository paymentRepository, VLDLCommonRepository vldlCommonRepository,
      RtaDataStore rtaDataStore) {
    return new MainRenewVehicleViewModel(vehicleLicenseRepository, aramexRepository, paymentRepository, vldlCommonRepository, rtaDataStore);
  }
}
