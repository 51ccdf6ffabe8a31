/*
 * Builds ReviewAndSignatureScreenVM instances for Dagger from three providers, one per constructor
 * argument. The providers are stored once, through the constructor or create. Each get call then
 * reads a fresh value from every provider and passes them to newInstance, so each call returns a
 * new view model rather than a cached one.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.VLDLCommonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewAndSignatureScreenVM_Factory implements Factory<ReviewAndSignatureScreenVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<VLDLCommonRepository> vldlCommonRepositoryProvider;

  public ReviewAndSignatureScreenVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.vldlCommonRepositoryProvider = vldlCommonRepositoryProvider;
  }

  @Override
  public ReviewAndSignatureScreenVM get() {
    // Providers are read in constructor order: data store, build config, repository.
    return newInstance(rtaDataStoreProvider.get(), buildConfigProvider.get(), vldlCommonRepositoryProvider.get());
  }

  public static ReviewAndSignatureScreenVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider, Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VLDLCommonRepository> vldlCommonRepositoryProvider) {
    return new ReviewAndSignatureScreenVM_Factory(rtaDataStoreProvider, buildConfigProvider, vldlCommonRepositoryProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand; the values pass
   * through unchecked.
   */
  public static ReviewAndSignatureScreenVM newInstance(RtaDataStore rtaDataStore,
      ModulesBuildConfig buildConfig, VLDLCommonRepository vldlCommonRepository) {
    return new ReviewAndSignatureScreenVM(rtaDataStore, buildConfig, vldlCommonRepository);
  }
}
