/*
 * Builds EScooterIdentityVerificationVisitorViewModel from three stored providers, for an
 * RtaDataStore, a VehicleLicenseRepository and an Android Context. Each get() calls all three
 * once, in that order, and newInstance passes the results to the constructor. Nothing is resolved
 * when the factory is built; create and the constructor only keep the providers.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.VehicleLicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EScooterIdentityVerificationVisitorViewModel_Factory implements Factory<EScooterIdentityVerificationVisitorViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider;

  /**
   * Supplies the Context passed to the view model; which Context it is depends on the binding
   * behind this provider.
   */
  private final Provider<Context> contextProvider;

  public EScooterIdentityVerificationVisitorViewModel_Factory(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vehileLicenseRepositoryProvider = vehileLicenseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EScooterIdentityVerificationVisitorViewModel get() {
    // All three dependencies are resolved eagerly on every call, so each new view model gets the
    // current values of the three providers; the argument order must match newInstance.
    return newInstance(rtaDataStoreProvider.get(), vehileLicenseRepositoryProvider.get(), contextProvider.get());
  }

  public static EScooterIdentityVerificationVisitorViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VehicleLicenseRepository> vehileLicenseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new EScooterIdentityVerificationVisitorViewModel_Factory(rtaDataStoreProvider, vehileLicenseRepositoryProvider, contextProvider);
  }

  /**
   * Lets code build the view model directly from a data store, a repository and a Context, with no
   * providers.
   */
  public static EScooterIdentityVerificationVisitorViewModel newInstance(RtaDataStore rtaDataStore,
      VehicleLicenseRepository vehileLicenseRepository, Context context) {
    return new EScooterIdentityVerificationVisitorViewModel(rtaDataStore, vehileLicenseRepository, context);
  }
}
