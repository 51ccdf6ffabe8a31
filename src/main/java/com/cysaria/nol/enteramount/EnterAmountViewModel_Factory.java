/*
 * Builds EnterAmountViewModel for the Dagger graph from a RtaDataStore provider and a
 * NolRepositoryCommon provider. The create method only stores the providers. Each call to get asks
 * both providers for a value at that moment and hands the values to newInstance, which calls the
 * view model constructor.
 */
package com.cysaria.nol.enteramount;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.NolRepositoryCommon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterAmountViewModel_Factory implements Factory<EnterAmountViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<NolRepositoryCommon> nolRepositoryCommonProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved while the factory is being
   * wired.
   */
  public EnterAmountViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.nolRepositoryCommonProvider = nolRepositoryCommonProvider;
  }

  @Override
  public EnterAmountViewModel get() {
    // The data store comes first and the common repository second, matching the order of the
    // constructor's parameters.
    return newInstance(rtaDataStoreProvider.get(), nolRepositoryCommonProvider.get());
  }

  public static EnterAmountViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider) {
    return new EnterAmountViewModel_Factory(rtaDataStoreProvider, nolRepositoryCommonProvider);
  }

  public static EnterAmountViewModel newInstance(RtaDataStore rtaDataStore,
      NolRepositoryCommon nolRepositoryCommon) {
    return new EnterAmountViewModel(rtaDataStore, nolRepositoryCommon);
  }
}
