/*
 * Builds FaqViewModel for Dagger. The RtaDataStore is not captured when the factory is made; it is
 * pulled from the injected Provider each time get() runs.
 */
package com.cysaria.dashboard.more.faq;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public FaqViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public FaqViewModel get() {
    // The store is fetched per call, so the provider's scope decides whether separate view models
    // share one store instance.
    return newInstance(rtaDataStoreProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider) {
    return new FaqViewModel_Factory(rtaDataStoreProvider);
  }

  public static FaqViewModel newInstance(RtaDataStore rtaDataStore) {
    return new FaqViewModel(rtaDataStore);
  }
}
