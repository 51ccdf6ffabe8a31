/*
 * Builds HappinessMeterVM instances from two providers, a ModulesBuildConfig and an RtaDataStore.
 * get() resolves both providers on each call and passes them to newInstance. Each get() therefore
 * returns a new view model. create only wraps the providers and resolves nothing until get() is
 * called.
 */
package com.cysaria.common.happiness;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HappinessMeterVM_Factory implements Factory<HappinessMeterVM> {
  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public HappinessMeterVM_Factory(Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public HappinessMeterVM get() {
    // Argument order matters: the build config comes first and the data store second, matching the
    // view model's constructor.
    return newInstance(buildConfigProvider.get(), rtaDataStoreProvider.get());
  }

  public static HappinessMeterVM_Factory create(Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new HappinessMeterVM_Factory(buildConfigProvider, rtaDataStoreProvider);
  }

  /**
   * Static entry point for building the view model directly from already-resolved dependencies,
   * bypassing the providers.
   */
  public static HappinessMeterVM newInstance(ModulesBuildConfig buildConfig,
      RtaDataStore rtaDataStore) {
    return new HappinessMeterVM(buildConfig, rtaDataStore);
  }
}
