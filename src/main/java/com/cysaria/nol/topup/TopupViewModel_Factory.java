/*
 * Creates TopupViewModel from providers of RtaDataStore, NolRepositoryCommon and NolRepository.
 * The create method wraps the providers and resolves nothing. Each get call pulls one value from
 * every provider and forwards them to newInstance. newInstance calls the constructor, so the
 * instance method and the static method build the view model the same way.
 */
package com.cysaria.nol.topup;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.NolRepositoryCommon;
import com.cysaria.nol.repository.NolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopupViewModel_Factory implements Factory<TopupViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<NolRepositoryCommon> nolRepositoryCommonProvider;

  private final Provider<NolRepository> nolRepositoryProvider;

  /**
   * Keeps the providers unresolved, so building the factory never triggers creation of the data
   * store or the repositories.
   */
  public TopupViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider,
      Provider<NolRepository> nolRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.nolRepositoryCommonProvider = nolRepositoryCommonProvider;
    this.nolRepositoryProvider = nolRepositoryProvider;
  }

  @Override
  public TopupViewModel get() {
    // All three providers are asked again on every call. Whether the instances are shared depends
    // on each binding's scope, not on this factory.
    return newInstance(rtaDataStoreProvider.get(), nolRepositoryCommonProvider.get(), nolRepositoryProvider.get());
  }

  public static TopupViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider,
      Provider<NolRepository> nolRepositoryProvider) {
    return new TopupViewModel_Factory(rtaDataStoreProvider, nolRepositoryCommonProvider, nolRepositoryProvider);
  }

  /**
   * A path that needs no providers, taking already-built dependencies in constructor order.
   */
  public static TopupViewModel newInstance(RtaDataStore rtaDataStore,
      NolRepositoryCommon nolRepositoryCommon, NolRepository nolRepository) {
    return new TopupViewModel(rtaDataStore, nolRepositoryCommon, nolRepository);
  }
}
