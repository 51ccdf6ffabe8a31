/*
 * Builds TempViewModel objects for Dagger. The factory keeps two providers, and each get call
 * takes an RtaDataStore and a VLDLCommonRepository from them and passes both to the static
 * newInstance, which calls the constructor. Static create is the usual way to build the factory
 * from those providers.
 */
package com.cysaria.vldl.changeVehicleOwnership.temp_view;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempViewModel_Factory implements Factory<TempViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public TempViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public TempViewModel get() {
    // Both providers are asked again on every call, so each get call makes a new view model; the
    // argument order must match the TempViewModel constructor.
    return newInstance(rtaDataStoreProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static TempViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new TempViewModel_Factory(rtaDataStoreProvider, vldlCommonRepositoryProvider);
  }

  /**
   * Static so it can build a view model straight from ready objects without a factory object or
   * any providers.
   */
  public static TempViewModel newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository vldlCommonRepository) {
    return new TempViewModel(rtaDataStore, vldlCommonRepository);
  }
}
