/*
 * Builds MainViewModel with two dependencies deferred and one resolved at once. The build config
 * and the services availability manager are wrapped with DoubleCheck.lazy, while the RtaDataStore
 * is fetched immediately on each get().
 */
package com.cysaria.rtadubai;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ModulesBuildConfig> modulesBuildConfigProvider;

  private final Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public MainViewModel_Factory(Provider<ModulesBuildConfig> modulesBuildConfigProvider,
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.modulesBuildConfigProvider = modulesBuildConfigProvider;
    this.servicesAvailabilityManagerProvider = servicesAvailabilityManagerProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public MainViewModel get() {
    // DoubleCheck.lazy calls the provider only on the first get() of the returned Lazy and then
    // returns that cached value. New wrappers are made on every call here, so caching is per view
    // model, not shared between them.
    return newInstance(DoubleCheck.lazy(modulesBuildConfigProvider), DoubleCheck.lazy(servicesAvailabilityManagerProvider), rtaDataStoreProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<ModulesBuildConfig> modulesBuildConfigProvider,
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new MainViewModel_Factory(modulesBuildConfigProvider, servicesAvailabilityManagerProvider, rtaDataStoreProvider);
  }

  // Taking Lazy values rather than the objects lets the caller decide when, or whether, those
  // objects get created.
  public static MainViewModel newInstance(Lazy<ModulesBuildConfig> modulesBuildConfig,
      Lazy<ServicesAvailabilityManager> servicesAvailabilityManager, RtaDataStore rtaDataStore) {
    return new MainViewModel(modulesBuildConfig, servicesAvailabilityManager, rtaDataStore);
  }
}
