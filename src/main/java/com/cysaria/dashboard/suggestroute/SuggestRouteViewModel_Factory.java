/*
 * Dagger factory that builds a SuggestRouteViewModel from an RtaDataStore. get pulls a store from
 * the held provider on every call and passes it to newInstance. create wraps a provider, and
 * newInstance lets callers build the view model directly.
 */
package com.cysaria.dashboard.suggestroute;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuggestRouteViewModel_Factory implements Factory<SuggestRouteViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public SuggestRouteViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public SuggestRouteViewModel get() {
    return newInstance(rtaDataStoreProvider.get());
  }

  public static SuggestRouteViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider) {
    return new SuggestRouteViewModel_Factory(rtaDataStoreProvider);
  }

  public static SuggestRouteViewModel newInstance(RtaDataStore rtaDataStore) {
    return new SuggestRouteViewModel(rtaDataStore);
  }
}
