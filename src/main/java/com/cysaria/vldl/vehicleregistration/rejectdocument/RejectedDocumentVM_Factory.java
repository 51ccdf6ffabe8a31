/*
 * Builds RejectedDocumentVM instances for Dagger from three providers: one for the registration
 * repository, one for the possession-non-register repository and one for a Context. create() wraps
 * the providers in a new factory. get() asks each provider for a value in constructor order on
 * every call. newInstance() is the only place that calls the constructor, so a change to the view
 * model's parameters has to be carried through the fields and all three methods together.
 */
package com.cysaria.vldl.vehicleregistration.rejectdocument;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RejectedDocumentVM_Factory implements Factory<RejectedDocumentVM> {
  /**
   * The providers are stored rather than their values. Each dependency is therefore resolved only
   * when get() runs, and whether it is shared is decided by the binding that supplies it.
   */
  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RejectedDocumentVM_Factory(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RejectedDocumentVM get() {
    // Every call resolves all three providers and returns a new view model; nothing here caches
    // the result.
    return newInstance(vehicleRegistrationRepositoryProvider.get(), vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), contextProvider.get());
  }

  public static RejectedDocumentVM_Factory create(
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider) {
    return new RejectedDocumentVM_Factory(vehicleRegistrationRepositoryProvider, vehicleRegistrationPossessionNonRegisterRepositoryProvider, contextProvider);
  }

  public static RejectedDocumentVM newInstance(
      VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      Context context) {
    // Static so callers that already hold the concrete dependencies can build the view model
    // without any providers.
    return new RejectedDocumentVM(vehicleRegistrationRepository, vehicleRegistrationPossessionNonRegisterRepository, context);
  }
}
