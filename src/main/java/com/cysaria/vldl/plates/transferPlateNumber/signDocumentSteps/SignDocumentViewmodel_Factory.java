/*
 * Supplies SignDocumentViewmodel instances to Dagger, which needs a PlatesRepository, a
 * ModulesBuildConfig and an RtaDataStore. The three providers are stored at construction, and each
 * get asks every one of them for a value and passes the results, in constructor order, to
 * newInstance.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignDocumentViewmodel_Factory implements Factory<SignDocumentViewmodel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public SignDocumentViewmodel_Factory(Provider<PlatesRepository> platesRepositoryProvider,
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public SignDocumentViewmodel get() {
    // Argument order follows the SignDocumentViewmodel constructor; the three parameters have
    // distinct types, so a swap fails to compile rather than routing a value to the wrong
    // parameter.
    return newInstance(platesRepositoryProvider.get(), buildConfigProvider.get(), rtaDataStoreProvider.get());
  }

  public static SignDocumentViewmodel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider,
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new SignDocumentViewmodel_Factory(platesRepositoryProvider, buildConfigProvider, rtaDataStoreProvider);
  }

  public static SignDocumentViewmodel newInstance(PlatesRepository platesRepository,
      ModulesBuildConfig buildConfig, RtaDataStore rtaDataStore) {
    return new SignDocumentViewmodel(platesRepository, buildConfig, rtaDataStore);
  }
}
