/*
 * Builds AlHadeesSuccessViewModel instances for Dagger. The constructor and create() only store
 * one provider per dependency. Each get() pulls a value from both providers and passes them to
 * newInstance, which makes the real constructor call. Callers that already hold a
 * NavigationManager and RtaDataStore can call newInstance directly.
 */
package com.cysaria.alharees.screens.success;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.navigation.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlHadeesSuccessViewModel_Factory implements Factory<AlHadeesSuccessViewModel> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public AlHadeesSuccessViewModel_Factory(Provider<NavigationManager> navigationManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public AlHadeesSuccessViewModel get() {
    // Both providers are read on every call, so whether two view models share a NavigationManager
    // or RtaDataStore depends on how those bindings are scoped.
    return newInstance(navigationManagerProvider.get(), rtaDataStoreProvider.get());
  }

  public static AlHadeesSuccessViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new AlHadeesSuccessViewModel_Factory(navigationManagerProvider, rtaDataStoreProvider);
  }

  public static AlHadeesSuccessViewModel newInstance(NavigationManager navigationManager,
      RtaDataStore rtaDataStore) {
    return new AlHadeesSuccessViewModel(navigationManager, rtaDataStore);
  }
}
