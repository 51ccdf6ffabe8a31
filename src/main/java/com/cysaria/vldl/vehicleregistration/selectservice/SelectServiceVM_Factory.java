/*
 * Builds SelectServiceVM instances for Dagger from three repository providers: registration,
 * possession-non-register and inspection. create() stores the providers. get() resolves each one
 * in constructor order on every call. newInstance() is the only place the constructor is invoked,
 * so a change to the view model's parameters means updating the fields, both argument lists and
 * these three methods together.
 */
package com.cysaria.vldl.vehicleregistration.selectservice;

import com.cysaria.vldl.repository.VehicleInspectionRepository;
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectServiceVM_Factory implements Factory<SelectServiceVM> {
  /**
   * Providers are kept rather than resolved repositories. When each repository is created, and
   * whether it is shared between view models, is left to the binding that supplies it.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public SelectServiceVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public SelectServiceVM get() {
    // All three providers are resolved on every call and a new view model is returned; no result
    // is cached here.
    return newInstance(vehicleRegistrationRepositoryProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  public static SelectServiceVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new SelectServiceVM_Factory(vehicleRegistrationRepositoryProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * Static entry point for callers that hold concrete repositories and want the view model without
   * going through providers.
   */
  public static SelectServiceVM newInstance(VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new SelectServiceVM(vehicleRegistrationRepository, vehicleRegistrationPossessionNonRegisterRepository, vehicleInspectionRepository);
  }
}
