/*
 * Builds PossessionImportViewModel instances from four providers: a
 * VehicleRegistrationPossessionNonRegisterRepository, an Android Context, a
 * VehicleRegistrationRepository and a VehicleInspectionRepository. create stores the providers in
 * a new factory without reading them. Each get call asks every provider for one value and hands
 * the four to newInstance. newInstance calls the view model constructor, so every get yields a new
 * view model. The factory keeps no state besides the four final provider references.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.importcertificate;

import android.content.Context;

import com.cysaria.vldl.repository.VehicleInspectionRepository;
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository;
import com.cysaria.vldl.repository.VehicleRegistrationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PossessionImportViewModel_Factory implements Factory<PossessionImportViewModel> {
  /**
   * Each field is a Provider rather than a value, so dependency lookup is deferred to get and
   * repeated on every call.
   */
  private final Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider;

  private final Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider;

  public PossessionImportViewModel_Factory(
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    this.vehicleRegistrationPossessionNonRegisterRepositoryProvider = vehicleRegistrationPossessionNonRegisterRepositoryProvider;
    this.contextProvider = contextProvider;
    this.vehicleRegistrationRepositoryProvider = vehicleRegistrationRepositoryProvider;
    this.vehicleInspectionRepositoryProvider = vehicleInspectionRepositoryProvider;
  }

  @Override
  public PossessionImportViewModel get() {
    // Order matches the constructor: the possession repository, the Context, the registration
    // repository, then the inspection repository.
    return newInstance(vehicleRegistrationPossessionNonRegisterRepositoryProvider.get(), contextProvider.get(), vehicleRegistrationRepositoryProvider.get(), vehicleInspectionRepositoryProvider.get());
  }

  /**
   * Static constructor for the factory. It only stores the providers, so nothing is resolved until
   * get runs.
   */
  public static PossessionImportViewModel_Factory create(
      Provider<VehicleRegistrationPossessionNonRegisterRepository> vehicleRegistrationPossessionNonRegisterRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<VehicleRegistrationRepository> vehicleRegistrationRepositoryProvider,
      Provider<VehicleInspectionRepository> vehicleInspectionRepositoryProvider) {
    return new PossessionImportViewModel_Factory(vehicleRegistrationPossessionNonRegisterRepositoryProvider, contextProvider, vehicleRegistrationRepositoryProvider, vehicleInspectionRepositoryProvider);
  }

  /**
   * Builds the view model straight from supplied values, bypassing the providers. get funnels
   * through here, so this parameter list and get's argument order must both match the constructor.
   */
  public static PossessionImportViewModel newInstance(
      VehicleRegistrationPossessionNonRegisterRepository vehicleRegistrationPossessionNonRegisterRepository,
      Context context, VehicleRegistrationRepository vehicleRegistrationRepository,
      VehicleInspectionRepository vehicleInspectionRepository) {
    return new PossessionImportViewModel(vehicleRegistrationPossessionNonRegisterRepository, context, vehicleRegistrationRepository, vehicleInspectionRepository);
  }
}
