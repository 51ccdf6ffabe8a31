/*
 * Builds VehicleListViewModel instances for Dagger from two providers, the common helper and the
 * RtaDataStore. The constructor stores both providers. get() reads one value from each, helper
 * first, and hands them to newInstance, which calls the view model constructor directly. The
 * create overloads accept either provider interface, and the javax.inject one is adapted before
 * construction.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.vldl.ReplaceVehicleLicenseCommonHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VehicleListViewModel_Factory implements Factory<VehicleListViewModel> {
  /**
   * Read on every get(), so any sharing of the helper comes from how this provider was bound.
   */
  private final Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public VehicleListViewModel_Factory(
      Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.replaceVehicleLicenseCommonHelperProvider = replaceVehicleLicenseCommonHelperProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public VehicleListViewModel get() {
    // Produces a fresh view model per call, and this factory keeps no reference to it.
    return newInstance(replaceVehicleLicenseCommonHelperProvider.get(), rtaDataStoreProvider.get());
  }

  public static VehicleListViewModel_Factory create(
      javax.inject.Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider,
      javax.inject.Provider<RtaDataStore> rtaDataStoreProvider) {
    // Providers.asDaggerProvider adapts each javax.inject provider, so both overloads end in the
    // same constructor.
    return new VehicleListViewModel_Factory(Providers.asDaggerProvider(replaceVehicleLicenseCommonHelperProvider), Providers.asDaggerProvider(rtaDataStoreProvider));
  }

  public static VehicleListViewModel_Factory create(
      Provider<ReplaceVehicleLicenseCommonHelper> replaceVehicleLicenseCommonHelperProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new VehicleListViewModel_Factory(replaceVehicleLicenseCommonHelperProvider, rtaDataStoreProvider);
  }

  /**
   * Builds the view model from values already at hand, skipping the providers.
   */
  public static VehicleListViewModel newInstance(
      ReplaceVehicleLicenseCommonHelper replaceVehicleLicenseCommonHelper,
      RtaDataStore rtaDataStore) {
    return new VehicleListViewModel(replaceVehicleLicenseCommonHelper, rtaDataStore);
  }
}
