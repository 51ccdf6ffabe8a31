/*
 * Builds AboutAppViewModel for Dagger from a provider of RtaDataStore that each factory instance
 * keeps.
 */
package com.cysaria.dashboard.more.aboutapp;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutAppViewModel_Factory implements Factory<AboutAppViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public AboutAppViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public AboutAppViewModel get() {
    // A store is requested from the provider on every call, so how that provider is scoped decides
    // whether view models share one store.
    return newInstance(rtaDataStoreProvider.get());
  }

  /**
   * Returns a new factory on each call, because each factory holds its own provider.
   */
  public static AboutAppViewModel_Factory create(Provider<RtaDataStore> rtaDataStoreProvider) {
    return new AboutAppViewModel_Factory(rtaDataStoreProvider);
  }

  /**
   * Constructs the view model from an already resolved store, without any provider.
   */
  public static AboutAppViewModel newInstance(RtaDataStore rtaDataStore) {
    return new AboutAppViewModel(rtaDataStore);
  }
}
