/*
 * Builds PlateSelectionForCancellationVM objects for Dagger from two providers, one for
 * RtaDataStore and one for VLDLCommonRepository. Each get() call asks both providers for a value
 * and passes them, store first, to the static newInstance, which calls the view model's
 * constructor. create() wraps a pair of providers in a new factory, and newInstance serves callers
 * that already hold both dependencies.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlateSelectionForCancellationVM_Factory implements Factory<PlateSelectionForCancellationVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public PlateSelectionForCancellationVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public PlateSelectionForCancellationVM get() {
    // Both providers are queried on each call instead of once in the constructor, so the
    // providers' scopes decide whether successive view models receive the same store and
    // repository.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static PlateSelectionForCancellationVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new PlateSelectionForCancellationVM_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  public static PlateSelectionForCancellationVM newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new PlateSelectionForCancellationVM(rtaDataStore, vldlCommonRepository);
  }
}
