/*
 * Builds StepperOwnedPlateViewmodel instances for Dagger from four providers: PlatesRepository,
 * RtaDataStore, ProfileCommonRepository and ModulesBuildConfig. The constructor or the static
 * create stores these providers. get pulls one value from each and passes them to newInstance,
 * which calls the view model constructor with the same argument order.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.common.repository.ProfileCommonRepository;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepperOwnedPlateViewmodel_Factory implements Factory<StepperOwnedPlateViewmodel> {
  private final Provider<PlatesRepository> platesRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<ProfileCommonRepository> profileRepositoryProvider;

  private final Provider<ModulesBuildConfig> buildConfigProvider;

  public StepperOwnedPlateViewmodel_Factory(Provider<PlatesRepository> platesRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider,
      Provider<ModulesBuildConfig> buildConfigProvider) {
    this.platesRepositoryProvider = platesRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public StepperOwnedPlateViewmodel get() {
    // Every call asks all four providers again and constructs a fresh view model. The argument
    // order here must match newInstance's parameter list.
    return newInstance(platesRepositoryProvider.get(), rtaDataStoreProvider.get(), profileRepositoryProvider.get(), buildConfigProvider.get());
  }

  public static StepperOwnedPlateViewmodel_Factory create(
      Provider<PlatesRepository> platesRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<ProfileCommonRepository> profileRepositoryProvider,
      Provider<ModulesBuildConfig> buildConfigProvider) {
    // create is a static alternative to the constructor and takes the same parameters in the same
    // order.
    return new StepperOwnedPlateViewmodel_Factory(platesRepositoryProvider, rtaDataStoreProvider, profileRepositoryProvider, buildConfigProvider);
  }

  /**
   * newInstance lets callers that already hold all four dependencies build the view model
   * directly, without providers.
   */
  public static StepperOwnedPlateViewmodel newInstance(PlatesRepository platesRepository,
      RtaDataStore rtaDataStore, ProfileCommonRepository profileRepository, ModulesBuildConfig buildConfig) {
    return new StepperOwnedPlateViewmodel(platesRepository, rtaDataStore, profileRepository, buildConfig);
  }
}
