/*
 * Builds PaymentViewModel instances for Dagger from four providers: a data store, a payment
 * repository, a vehicle licence repository and a driver licence repository. get() pulls one value
 * from each provider and hands them to newInstance in constructor order. create() wires the
 * providers in from the component, and newInstance builds the view model directly from
 * dependencies that are already resolved.
 */
package com.cysaria.vldl.paymentscreen;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.DriverLicenseRepository;
import com.cysaria.vldl.repository.PaymentRepository;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  private final Provider<DriverLicenseRepository> driverLicenseRepositoryProvider;

  /**
   * The constructor stores the providers without resolving them, so no dependency is created until
   * get() runs.
   */
  public PaymentViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
    this.driverLicenseRepositoryProvider = driverLicenseRepositoryProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The argument order must match PaymentViewModel's constructor: store, payment, vehicle
    // licence, then driver licence. Adding a dependency means adding a provider field, a
    // constructor parameter and a create parameter, as well as an argument here.
    return newInstance(rtaDataStoreProvider.get(), paymentRepositoryProvider.get(), vehileLicenseRepositoryProvider.get(), driverLicenseRepositoryProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<DriverLicenseRepository> driverLicenseRepositoryProvider) {
    return new PaymentViewModel_Factory(rtaDataStoreProvider, paymentRepositoryProvider, vehileLicenseRepositoryProvider, driverLicenseRepositoryProvider);
  }

  public static PaymentViewModel newInstance(RtaDataStore rtaDataStore,
      PaymentRepository paymentRepository, VehicleLicenseRepository vehileLicenseRepository,
      DriverLicenseRepository driverLicenseRepository) {
    return new PaymentViewModel(rtaDataStore, paymentRepository, vehileLicenseRepository, driverLicenseRepository);
  }
}
