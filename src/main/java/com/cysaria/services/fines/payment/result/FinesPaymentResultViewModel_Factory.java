/*
 * Builds payment result fines ViewModels for Dagger. get() resolves the data store and context
 * eagerly from their providers and passes the fines repository as a Lazy. newInstance then calls
 * the ViewModel constructor with the data store, context and repository in that order.
 */
package com.cysaria.services.fines.payment.result;

import android.content.Context;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinesPaymentResultViewModel_Factory implements Factory<FinesPaymentResultViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FinesRepository> finesRepositoryProvider;

  public FinesPaymentResultViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<Context> contextProvider, Provider<FinesRepository> finesRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.contextProvider = contextProvider;
    this.finesRepositoryProvider = finesRepositoryProvider;
  }

  @Override
  public FinesPaymentResultViewModel get() {
    // DoubleCheck.lazy defers creating the fines repository until the ViewModel first calls get()
    // on the Lazy, then caches it. Each factory call builds a new Lazy.
    return newInstance(rtaDataStoreProvider.get(), contextProvider.get(), DoubleCheck.lazy(finesRepositoryProvider));
  }

  public static FinesPaymentResultViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<Context> contextProvider,
      Provider<FinesRepository> finesRepositoryProvider) {
    return new FinesPaymentResultViewModel_Factory(rtaDataStoreProvider, contextProvider, finesRepositoryProvider);
  }

  public static FinesPaymentResultViewModel newInstance(RtaDataStore rtaDataStore, Context context,
      Lazy<FinesRepository> finesRepository) {
    return new FinesPaymentResultViewModel(rtaDataStore, context, finesRepository);
  }
}
