/*
 * Builds ReviewSummaryVM instances for Dagger by pulling a VehicleLicenseRepository and an
 * RtaDataStore from their providers and passing them to the view model's constructor. create wraps
 * the two providers in a factory, get resolves both on each call, and newInstance does the
 * construction from values that are already resolved.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewSummaryVM_Factory implements Factory<ReviewSummaryVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ReviewSummaryVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ReviewSummaryVM get() {
    // Both providers are queried on every call, in constructor argument order, so each get returns
    // a new view model.
    return newInstance(vehicleLicenseRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static ReviewSummaryVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ReviewSummaryVM_Factory(vehicleLicenseRepositoryProvider, rtaDataStoreProvider);
  }

  public static ReviewSummaryVM newInstance(VehicleLicenseRepository vehicleLicenseRepository,
      RtaDataStore rtaDataStore) {
    return new ReviewSummaryVM(vehicleLicenseRepository, rtaDataStore);
  }
}
