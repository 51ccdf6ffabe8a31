/*
 * Supplies GuestOTPViewModel to Dagger from three providers: the data store, the vehicle license
 * repository and an Android Context. Building the factory only stores the providers. get()
 * resolves all three and hands them to newInstance, which calls the view model constructor.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuestOTPViewModel_Factory implements Factory<GuestOTPViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider;

  /**
   * The Context comes through a provider like the other dependencies, so which Context arrives
   * depends on the binding that feeds this provider.
   */
  private final Provider<Context> contextProvider;

  public GuestOTPViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehicleLicenseRepositoryProvider = vehicleLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GuestOTPViewModel get() {
    // The providers are read in constructor order, data store, then repository, then Context, and
    // each call returns a new view model.
    return newInstance(rtaDataStoreProvider.get(), vehicleLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static GuestOTPViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehicleLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new GuestOTPViewModel_Factory(rtaDataStoreProvider, vehicleLicenseRepositoryProvider, contextProvider);
  }

  public static GuestOTPViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehicleLicenseRepository, Context context) {
    return new GuestOTPViewModel(rtaDataStore, vehicleLicenseRepository, context);
  }
}
