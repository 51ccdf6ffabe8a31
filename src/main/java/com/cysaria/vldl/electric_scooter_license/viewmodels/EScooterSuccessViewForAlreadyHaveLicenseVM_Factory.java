/*
 * Creates EScooterSuccessViewForAlreadyHaveLicenseVM objects for Dagger by pairing one Provider
 * with each constructor argument. create only stores the two providers, so nothing is resolved
 * until get() runs. get() asks each provider for a value and passes both to newInstance, the
 * single place that calls the view model constructor.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EScooterSuccessViewForAlreadyHaveLicenseVM_Factory implements Factory<EScooterSuccessViewForAlreadyHaveLicenseVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  public EScooterSuccessViewForAlreadyHaveLicenseVM_Factory(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
  }

  @Override
  public EScooterSuccessViewForAlreadyHaveLicenseVM get() {
    // Each call resolves the data store first and the repository second, then builds a new view
    // model, so two get() calls never return the same view model object.
    return newInstance(rtaDataStoreProvider.get(), vehicleLicenseRepositoryProvider.get());
  }

  public static EScooterSuccessViewForAlreadyHaveLicenseVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider) {
    return new EScooterSuccessViewForAlreadyHaveLicenseVM_Factory(rtaDataStoreProvider, vehicleLicenseRepositoryProvider);
  }

  public static EScooterSuccessViewForAlreadyHaveLicenseVM newInstance(
      RtaDataStore rtaDataStore, VehicleLicenseRepository vehicleLicenseRepository) {
    return new EScooterSuccessViewForAlreadyHaveLicenseVM(rtaDataStore, vehicleLicenseRepository);
  }
}
