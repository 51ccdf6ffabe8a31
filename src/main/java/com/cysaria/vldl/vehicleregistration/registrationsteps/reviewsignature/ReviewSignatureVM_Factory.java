/*
 * Builds ReviewSignatureVM instances for Dagger from three providers: build configuration, the
 * vehicle registration repository and the courier repository. get resolves all three on every call
 * and passes them to newInstance, which calls the constructor. create is the static way to wire
 * the providers into a factory.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature;

import com.cysaria.common.buildconfig.ModulesBuildConfig;
import com.cysaria.common.repository.CourierRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewSignatureVM_Factory implements Factory<ReviewSignatureVM> {
  /**
   * The three provider fields are stored unresolved, so nothing is fetched until get runs.
   */
  private final Provider<ModulesBuildConfig> buildConfigProvider;

  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<CourierRepository> courierRepositoryProvider;

  public ReviewSignatureVM_Factory(Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.courierRepositoryProvider = courierRepositoryProvider;
  }

  @Override
  public ReviewSignatureVM get() {
    // Java evaluates arguments left to right, so build config is requested first. If an earlier
    // provider throws, the later ones are never asked.
    return newInstance(buildConfigProvider.get(), vehicleRegistrationRepositoryProvider.get(), courierRepositoryProvider.get());
  }

  public static ReviewSignatureVM_Factory create(
      Provider<ModulesBuildConfig> buildConfigProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<CourierRepository> courierRepositoryProvider) {
    return new ReviewSignatureVM_Factory(buildConfigProvider, vehicleRegistrationRepositoryProvider, courierRepositoryProvider);
  }

  /**
   * Builds the view model straight from dependencies the caller already holds, bypassing the
   * providers, with arguments in the constructor's order.
   */
  public static ReviewSignatureVM newInstance(ModulesBuildConfig buildConfig,
      VehicleRegistrationRepository vehicleRegistrationRepository,
      CourierRepository courierRepository) {
    return new ReviewSignatureVM(buildConfig, vehicleRegistrationRepository, courierRepository);
  }
}
