/*
 * Builds the main fines ViewModel for Dagger from five providers stored at construction. Each
 * get() resolves the context, the Salik repository, the common repository and the data store
 * eagerly. The fines repository is handed over as a Lazy, so it is created only when the ViewModel
 * first asks for it. newInstance is the single place that calls the ViewModel constructor and
 * fixes the argument order.
 */
package com.cysaria.services.fines.main;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.SalikCommonRepository;
import com.cysaria.services.repository.FinesRepository;
import com.cysaria.services.repository.SalikRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FineMainViewModel_Factory implements Factory<FineMainViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SalikRepository> salikRepositoryProvider;

  private final Provider<FinesRepository> finesRepositoryProvider;

  private final Provider<SalikCommonRepository> commonSalikServiceProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public FineMainViewModel_Factory(Provider<Context> contextProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<FinesRepository> finesRepositoryProvider,
      Provider<SalikCommonRepository> commonSalikServiceProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.salikRepositoryProvider = salikRepositoryProvider;
    this.finesRepositoryProvider = finesRepositoryProvider;
    this.commonSalikServiceProvider = commonSalikServiceProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public FineMainViewModel get() {
    // DoubleCheck.lazy wraps the fines provider so that the first Lazy.get() creates the
    // repository and later calls return that same cached object. Each call here builds a separate
    // Lazy, so the caching is per ViewModel unless the binding itself is scoped.
    return newInstance(contextProvider.get(), salikRepositoryProvider.get(), DoubleCheck.lazy(finesRepositoryProvider), commonSalikServiceProvider.get(), rtaDataStoreProvider.get());
  }

  public static FineMainViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SalikRepository> salikRepositoryProvider,
      Provider<FinesRepository> finesRepositoryProvider,
      Provider<SalikCommonRepository> commonSalikServiceProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new FineMainViewModel_Factory(contextProvider, salikRepositoryProvider, finesRepositoryProvider, commonSalikServiceProvider, rtaDataStoreProvider);
  }

  public static FineMainViewModel newInstance(Context context, SalikRepository salikRepository,
      Lazy<FinesRepository> finesRepository, SalikCommonRepository commonSalikService,
      RtaDataStore rtaDataStore) {
    return new FineMainViewModel(context, salikRepository, finesRepository, commonSalikService, rtaDataStore);
  }
}
