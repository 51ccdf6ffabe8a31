/*
 * Builds WalletViewModel for Dagger from an RtaDataStore provider and a VLDLCommonRepository
 * provider, both stored at construction. Each get() pulls one value from each provider and passes
 * them to the constructor. create() builds the factory, and newInstance() builds the view model
 * from values the caller already holds.
 */
package com.cysaria.docs.ui_new.vehicle.wallet;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<VLDLCommonRepository> repositoryProvider;

  public WalletViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WalletViewModel get() {
    // Both providers are queried on every call in argument order, the data store before the
    // repository, so a new view model gets whatever each provider returns at that moment.
    return newInstance(rtaDataStoreProvider.get(), repositoryProvider.get());
  }

  public static WalletViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<VLDLCommonRepository> repositoryProvider) {
    return new WalletViewModel_Factory(rtaDataStoreProvider, repositoryProvider);
  }

  public static WalletViewModel newInstance(RtaDataStore rtaDataStore,
      VLDLCommonRepository repository) {
    return new WalletViewModel(rtaDataStore, repository);
  }
}
