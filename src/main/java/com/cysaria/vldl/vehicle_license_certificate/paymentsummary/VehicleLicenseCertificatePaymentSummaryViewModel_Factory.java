/*
 * Builds VehicleLicenseCertificatePaymentSummaryViewModel instances from three providers: the
 * vehicle license repository, a build configuration and a data store. Unlike the payment result
 * factory, it resolves every dependency eagerly through get() at the moment the view model is
 * built. Each get() call gives a new view model. create() wraps the constructor, and newInstance()
 * accepts values that are already resolved.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleLicenseCertificatePaymentSummaryViewModel_Factory implements Factory<VehicleLicenseCertificatePaymentSummaryViewModel> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public VehicleLicenseCertificatePaymentSummaryViewModel_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<ModulesBuildConfig> buildConfigProvider, Provider<RtaDataStore> rtaDataStoreProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public VehicleLicenseCertificatePaymentSummaryViewModel get() {
    // The providers are called in argument order: repository, then build config, then data store.
    // Whether each one returns a shared object or a new one depends on how the graph binds it, not
    // on this class.
    return newInstance(vehicleLicenseRepositoryProvider.get(), buildConfigProvider.get(), rtaDataStoreProvider.get());
  }

  public static VehicleLicenseCertificatePaymentSummaryViewModel_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<ModulesBuildConfig> buildConfigProvider, Provider<RtaDataStore> rtaDataStoreProvider) {
    return new VehicleLicenseCertificatePaymentSummaryViewModel_Factory(vehicleLicenseRepositoryProvider, buildConfigProvider, rtaDataStoreProvider);
  }

  public static VehicleLicenseCertificatePaymentSummaryViewModel newInstance(
      VehicleLicenseRepository vehicleLicenseRepository, ModulesBuildConfig buildConfig,
      RtaDataStore rtaDataStore) {
    return new VehicleLicenseCertificatePaymentSummaryViewModel(vehicleLicenseRepository, buildConfig, rtaDataStore);
  }
}
