/*
 * Builds VisitorAuthenticationScreenViewModel for Dagger from three providers: an RtaDataStore, a
 * VehicleLicenseRepository and an Android Context. Each get call resolves all three and passes
 * them in that order to newInstance, which calls the constructor.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitorAuthenticationScreenViewModel_Factory implements Factory<VisitorAuthenticationScreenViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  /**
   * Which Context is supplied, and how long it lives, depends on the binding that provides it; the
   * view model receives whatever this provider returns.
   */
  private final Provider<Context> contextProvider;

  public VisitorAuthenticationScreenViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VisitorAuthenticationScreenViewModel get() {
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static VisitorAuthenticationScreenViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new VisitorAuthenticationScreenViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider, contextProvider);
  }

  /**
   * A direct construction path for callers that already hold all three dependencies.
   */
  public static VisitorAuthenticationScreenViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository, Context context) {
    return new VisitorAuthenticationScreenViewModel(rtaDataStore, vehileLicenseRepository, context);
  }
}
