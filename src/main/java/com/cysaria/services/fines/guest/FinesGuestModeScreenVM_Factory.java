/*
 * Builds guest-mode fines screen ViewModels for Dagger from three providers stored at
 * construction. Each get() pulls one dependency from every provider and passes them to
 * newInstance, the single place that calls the ViewModel constructor. create() wraps the
 * constructor, and newInstance also accepts dependencies that are already resolved.
 */
package com.cysaria.services.fines.guest;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinesGuestModeScreenVM_Factory implements Factory<FinesGuestModeScreenVM> {
  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<SalikCommonRepository> salikCommonRepositoryProvider;

  public FinesGuestModeScreenVM_Factory(Provider<SalikRepository> salikRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.salikCommonRepositoryProvider = salikCommonRepositoryProvider;
  }

  @Override
  public FinesGuestModeScreenVM get() {
    // Providers are queried on every call, so each ViewModel receives whatever instance each
    // binding's scope yields. The argument order must match newInstance's parameters.
    return newInstance(salikRepositoryProvider.get(), rtaDataStoreProvider.get(), salikCommonRepositoryProvider.get());
  }

  public static FinesGuestModeScreenVM_Factory create(
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikCommonRepository> salikCommonRepositoryProvider) {
    return new FinesGuestModeScreenVM_Factory(salikRepositoryProvider, rtaDataStoreProvider, salikCommonRepositoryProvider);
  }

  public static FinesGuestModeScreenVM newInstance(SalikRepository salikRepository,
      RtaDataStore rtaDataStore, SalikCommonRepository salikCommonRepository) {
    return new FinesGuestModeScreenVM(salikRepository, rtaDataStore, salikCommonRepository);
  }
}
