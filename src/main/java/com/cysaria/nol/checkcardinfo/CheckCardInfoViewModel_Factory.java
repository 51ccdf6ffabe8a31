/*
 * Builds CheckCardInfoViewModel for injection from three providers: RtaDataStore,
 * NolRepositoryCommon and NolRepository. Each get() resolves all three and passes them to
 * newInstance, which calls the ViewModel constructor in the same order. create() only stores the
 * providers, so nothing is resolved until get() runs.
 */
package com.cysaria.nol.checkcardinfo;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.NolRepositoryCommon;
import com.cysaria.nol.repository.NolRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CheckCardInfoViewModel_Factory implements Factory<CheckCardInfoViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<NolRepositoryCommon> nolRepositoryCommonProvider;

  private final Provider<NolRepository> nolRepositoryProvider;

  public CheckCardInfoViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider,
      Provider<NolRepository> nolRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.nolRepositoryCommonProvider = nolRepositoryCommonProvider;
    this.nolRepositoryProvider = nolRepositoryProvider;
  }

  @Override
  public CheckCardInfoViewModel get() {
    // Providers are called left to right, data store first, and on every call, so each get()
    // yields a new ViewModel. If any provider fails, the build stops.
    return newInstance(rtaDataStoreProvider.get(), nolRepositoryCommonProvider.get(), nolRepositoryProvider.get());
  }

  public static CheckCardInfoViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<NolRepositoryCommon> nolRepositoryCommonProvider,
      Provider<NolRepository> nolRepositoryProvider) {
    return new CheckCardInfoViewModel_Factory(rtaDataStoreProvider, nolRepositoryCommonProvider, nolRepositoryProvider);
  }

  // Parameter order must match the constructor. The three types all differ, so swapping arguments
  // would not compile.
  public static CheckCardInfoViewModel newInstance(RtaDataStore rtaDataStore,
      NolRepositoryCommon nolRepositoryCommon, NolRepository nolRepository) {
    return new CheckCardInfoViewModel(rtaDataStore, nolRepositoryCommon, nolRepository);
  }
}
