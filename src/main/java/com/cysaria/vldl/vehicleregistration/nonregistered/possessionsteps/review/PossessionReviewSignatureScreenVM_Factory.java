/*
 * Creates PossessionReviewSignatureScreenVM from two dependencies, a ModulesBuildConfig and the
 * non-registered possession repository, each held as a Provider. The providers are stored once,
 * and get() asks both for a value and passes them to the constructor in that order. create()
 * returns a new factory on every call, unlike the key factories, which share one instance.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PossessionReviewSignatureScreenVM_Factory implements Factory<PossessionReviewSignatureScreenVM> {
  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  public PossessionReviewSignatureScreenVM_Factory(
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
  }

  @Override
  public PossessionReviewSignatureScreenVM get() {
    // The providers are asked in constructor order, build config first; if either one throws, no
    // view model is built.
    return newInstance(buildConfigProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get());
  }

  public static PossessionReviewSignatureScreenVM_Factory create(
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider) {
    return new PossessionReviewSignatureScreenVM_Factory(buildConfigProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider);
  }

  /**
   * Lets callers pass ready instances directly, bypassing the providers.
   */
  public static PossessionReviewSignatureScreenVM newInstance(
      ModulesBuildConfig buildConfig,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository) {
    return new PossessionReviewSignatureScreenVM(buildConfig, vehicleRegistrationPossessionNonRegisterRepository);
  }
}
