/*
 * Creates RenewVLDeliveryMethodVM objects for Dagger from a VehicleLicenseRepository and an
 * RtaDataStore, each held as a Provider. get() obtains one value from each provider and passes
 * them to newInstance, which calls the view model's constructor. create() builds the factory from
 * the two providers, and newInstance lets callers supply both dependencies directly.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RenewVLDeliveryMethodVM_Factory implements Factory<RenewVLDeliveryMethodVM> {
  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public RenewVLDeliveryMethodVM_Factory(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public RenewVLDeliveryMethodVM get() {
    // The repository provider is read before the data store provider. Both are read on every call,
    // so each get() makes a new view model.
    return newInstance(vehicleLicenseRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static RenewVLDeliveryMethodVM_Factory create(
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new RenewVLDeliveryMethodVM_Factory(vehicleLicenseRepositoryProvider, rtaDataStoreProvider);
  }

  public static RenewVLDeliveryMethodVM newInstance(
      VehicleLicenseRepository vehicleLicenseRepository, RtaDataStore rtaDataStore) {
    return new RenewVLDeliveryMethodVM(vehicleLicenseRepository, rtaDataStore);
  }
}
